// Stand-in for the Traknpay SDK's TraknpaySdkInitializer (com.solvalor.traknpay.traknpaysdk), which is
// not served here. PaymentParam keeps the payment fields it is given and makes the URL-encoded form
// bodies: the one the merchant server computes the hash over, and the one for the gateway (the same
// fields plus the hash).
package com.solvalor.traknpay.traknpaysdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class TraknpaySdkInitializer {

    public static class PaymentParam {
        private final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        private String merchantHash, returnActivityPackage, returnActivityClass;

        public void setMerchantHash(String merchantHash) {
            this.merchantHash = merchantHash;
        }

        public String getReturnURL() {
            return fields.get("return_url");
        }

        public String getReturnActivityPackage() {
            return returnActivityPackage;
        }

        public String getReturnActivityClass() {
            return returnActivityClass;
        }

        public String generatePostRequestParamsforPayment() {
            return encode(fields) + "&hash=" + encode(merchantHash);
        }

        static String encode(Map<String, String> map) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : map.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(field.getKey()).append('=').append(encode(field.getValue()));
            }
            return body.toString();
        }

        static String encode(String value) {
            try {
                return URLEncoder.encode(value == null ? "" : value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public static class Builder {
            private final PaymentParam param = new PaymentParam();

            private Builder put(String key, String value) {
                param.fields.put(key, value);
                return this;
            }

            public Builder setAPiKey(String v) { return put("api_key", v); }
            public Builder setAmount(String v) { return put("amount", v); }
            public Builder setEmail(String v) { return put("email", v); }
            public Builder setName(String v) { return put("name", v); }
            public Builder setPhone(String v) { return put("phone", v); }
            public Builder setOrderId(String v) { return put("order_id", v); }
            public Builder setCurrency(String v) { return put("currency", v); }
            public Builder setDescription(String v) { return put("description", v); }
            public Builder setCity(String v) { return put("city", v); }
            public Builder setState(String v) { return put("state", v); }
            public Builder setAddressLine1(String v) { return put("address_line_1", v); }
            public Builder setAddressLine2(String v) { return put("address_line_2", v); }
            public Builder setZipCode(String v) { return put("zip_code", v); }
            public Builder setCountry(String v) { return put("country", v); }
            public Builder setReturnUrl(String v) { return put("return_url", v); }
            public Builder setMode(String v) { return put("mode", v); }
            public Builder setUdf1(String v) { return put("udf1", v); }
            public Builder setUdf2(String v) { return put("udf2", v); }
            public Builder setUdf3(String v) { return put("udf3", v); }
            public Builder setUdf4(String v) { return put("udf4", v); }
            public Builder setUdf5(String v) { return put("udf5", v); }

            public Builder setReturnActivityPackage(String v) {
                param.returnActivityPackage = v;
                return this;
            }

            public Builder setReturnActivityClass(String v) {
                param.returnActivityClass = v;
                return this;
            }

            public PaymentParam build() {
                return param;
            }

            public String generatePostRequestParamsforHash(PaymentParam paymentParam) {
                return encode(paymentParam.fields);
            }
        }
    }
}
