// Stand-in for the SMS code reader library's OTPListener (swarajsaaj.smscodereader.interfaces), which
// is not served here: the interface through which a received one-time code is handed over.
package swarajsaaj.smscodereader.interfaces;

public interface OTPListener {
    void otpReceived(String messageText);
}
