/*
 * Keeps the app's user, school, exam, payment, device and shipping state in one private Android
 * SharedPreferences file, so the values outlive the current screen and process. Each setter writes
 * one key, or one group of keys for a list, through the shared editor and commits at once. Each
 * getter reads the same key back, with a default when nothing is stored: an empty string for text,
 * 0 for numbers, true for the first-launch flag. Lists are stored as a count key plus one key per
 * index, and are rebuilt by reading indexes 0 up to that count. clearAll wipes the whole file.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Holds no values of its own: every getter reads the preferences file at call time, and within one
 * process getSharedPreferences gives back the same object for the same name, so values written
 * through one UserInfo are seen by every other instance.
 */
public class UserInfo {
    /**
     * Key for the first-launch flag, which is read with a default of true so a fresh install
     * counts as a first launch.
     */
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    /**
     * Created once in the constructor and reused by every setter; since each setter commits before
     * it returns, no pending change is carried from one call into the next.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedpreferences;
    /**
     * Used only in the constructor to open the preferences file.
     */
    private Context mContext;

    /**
     * Name of the preferences file. Changing it points every instance at a new, empty file, and
     * all getters then return their defaults.
     */
    public static final String MY_PREFERENCES = "GLRA prefrence";

    /**
     * Opens the file and the editor up front, so the context must be usable when the object is
     * built; later calls need no context.
     */
    public UserInfo(Context context) {
        mContext = context;
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    /**
     * Write true or false here to control whether the next isFirstTimeLaunch call reports a first
     * launch.
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes to disk synchronously and returns a success flag; here, as in every setter
        // of this class, that flag is discarded.
        editor.commit();
    }

    /**
     * Stays true until something stores false, and becomes true again after clearAll.
     */
    public boolean isFirstTimeLaunch() {
        return sharedpreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    /**
     * Stored under the key "userid", not "EmpId"; the no-argument overload below reads the same
     * key and returns 0 if it was never set.
     */
    public void EmpId (int empid){
        editor.putInt("userid",empid);
        editor.commit();
    }
    public int EmpId(){
        return sharedpreferences.getInt("userid",0);
    }
    public void setStatus(String status){
        editor.putString("status",status);
        editor.commit();
    }
    public String getStatus(){
        return sharedpreferences.getString("status","");
    }
    /**
     * Amounts are kept as text exactly as given; nothing here parses or checks them.
     */
    public void setAmt(String amt){
        editor.putString("amt",amt);
        editor.commit();
    }
    public String getAmt(){
        return sharedpreferences.getString("amt","");
    }
    public void setDate(String date){
        editor.putString("date",date);
        editor.commit();
    }
    public String getDate(){
        return sharedpreferences.getString("date","");
    }
    /**
     * Read back by gettxn_response; the default is "" when no response has been stored.
     */
    public void settxn_response(String value){
        editor.putString("txn_response",value);
        editor.commit();
    }
    public String gettxn_response(){
        return sharedpreferences.getString("txn_response","");
    }
    /**
     * "Order_Id" is one of three separate order keys, next to "Orderid" (setOrder_Id) and
     * "orderid" (orderid), so a value written through one method is not visible through the other
     * two.
     */
    public void setOrder_Id_txn(String orderid){
        editor.putString("Order_Id",orderid);
        editor.commit();
    }
    public String getOrder_Id_txn(){
        return sharedpreferences.getString("Order_Id","");
    }
    public void setOrder_Id(String orderid){
        editor.putString("Orderid",orderid);
        editor.commit();
    }
    public String getOrder_Id(){
        return sharedpreferences.getString("Orderid","");
    }
    /**
     * Year is stored as an int; the getter returns 0 when unset, so 0 means "no year saved" rather
     * than a real year.
     */
    public void Current_year(int year){
        editor.putInt("Current_year",year);
        editor.commit();
    }
    public int Current_year(){
        return sharedpreferences.getInt("Current_year",0);
    }
    public void setStudentId(int s_id) {
        editor.putInt("student_id", s_id);
        editor.commit();
    }

    public int getStudentid() {
        return sharedpreferences.getInt("student_id", 0);
    }
    /**
     * Count is kept under the plain key "count"; the no-argument overload returns 0 when nothing
     * has been stored.
     */
    public void NOtificationcount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }

    public int NOtificationcount() {
        return sharedpreferences.getInt("count", 0);
    }
    /**
     * Writes "username", which is a different key from "user_name" used by Username(String)
     * further down; the two names do not sync.
     */
    public void setUsernmae(String username){
        editor.putString("username",username);
        editor.commit();
    }
    public String getusername(){
        return sharedpreferences.getString("username","");
    }
    /**
     * Writes the key "examid", which examtypeid(String), examid(String) and subjectid(String) also
     * write, so the last of these calls wins for every reader of that key.
     */
    public void setexamid(String id){
        editor.putString("examid",id);
        editor.commit();
    }
    public String getexamid(){
        return sharedpreferences.getString("examid","");
    }
    public void setskillid(String id){
        editor.putString("skillid",id);
        editor.commit();
    }
    public String getskillid(){
        return sharedpreferences.getString("skillid","");
    }
    public void setskillName(String name){
        editor.putString("skillname",name);
        editor.commit();
    }
    public String getskillName(){
        return sharedpreferences.getString("skillname","");
    }
    public void setskillgrpid(String id){
        editor.putString("skillgrpid",id);
        editor.commit();
    }
    public String getskillgrpid(){
        return sharedpreferences.getString("skillgrpid","");
    }
    public void settermid(String id){
        editor.putString("termid",id);
        editor.commit();
    }
    public String gettermid(){
        return sharedpreferences.getString("termid","");
    }
    /**
     * Stores the text and returns the argument unchanged, so a caller can store and use the value
     * in one expression.
     */
    public String setresponse(String id){
        editor.putString("response",id);
        editor.commit();
        return id;
    }
    public String getresponse(){
        return sharedpreferences.getString("response","");
    }
    /**
     * Stored under "pos", a separate key from "latitude" used by setLatitude; the two latitude
     * setters do not share a value.
     */
    public String setlat(String id){
        editor.putString("pos",id);
        editor.commit();
        return id;
    }
    public String getlat(){
        return sharedpreferences.getString("pos","");
    }
    /**
     * Stored under "lon", separate from the "logitude" key written by setLongitude.
     */
    public String setlong(String id){
        editor.putString("lon",id);
        editor.commit();
        return id;
    }
    public String getlong(){
        return sharedpreferences.getString("lon","");
    }

    /**
     * Stores under "st" and returns the argument; get_loc_status reads the same key.
     */
    public String set_loc_status(String id){
        editor.putString("st",id);
        editor.commit();
        return id;
    }
    public void setreceipt(String id){
        editor.putString("recp",id);
        editor.commit();
    }
    public  String getreceipt(){
        return sharedpreferences.getString("recp","");
    }
    public String get_loc_status(){
        return sharedpreferences.getString("st","");
    }

    /**
     * The setter and getter are overloads of one name; the getter returns "" when no value is
     * stored.
     */
    public void hash_value(String hash){
        editor.putString("hash_value",hash);
        editor.commit();
    }
    public String hash_value(){
        return sharedpreferences.getString("hash_value","");
    }
    /**
     * The key is spelled "Studentnmae" in both setter and getter, so the two stay paired despite
     * their different method names.
     */
    public void setStudentnmae(String Studentnmae){
        editor.putString("Studentnmae",Studentnmae);
        editor.commit();
    }
    public String getStudentname(){
        return sharedpreferences.getString("Studentnmae","");
    }
    public void setemail(String email){
        editor.putString("email",email);
        editor.commit();
    }
    public String getemail(){
        return sharedpreferences.getString("email","");
    }
    public void setpaytype(String txt){
        editor.putString("pay",txt);
        editor.commit();
    }
    public String getpaytype(){
        return sharedpreferences.getString("pay","");
    }
    public String getParentid(){
        return sharedpreferences.getString("Parentid","");
    }

    /**
     * Parent id is kept as text, unlike the student id, which setStudentId stores as an int.
     */
    public void setParentid(String s_id) {
        editor.putString("Parentid", s_id);
        editor.commit();
    }
    public void schoolname(String schoolname){
        editor.putString("schoolname",schoolname);
        editor.commit();
    }
    public String schoolname(){
        return sharedpreferences.getString("schoolname","");
    }

    /**
     * Writes the size under "calanderattandance_size" and each element under "calanderattandance_"
     * plus its index, all in one commit. A null list throws NullPointerException at list.size()
     * before anything is written. If a shorter list replaces a longer one, the extra indexed keys
     * stay in the file but are not read back, because the reader stops at the stored size.
     */
    public void calanderattandance(ArrayList<String> list){
        editor.putInt("calanderattandance_size", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.putString("calanderattandance_" + i, list.get(i));
        }
        editor.commit();
    }
    /**
     * Rebuilds the list from the stored size: a size of 0, or none stored, gives an empty list,
     * and an index whose key is missing adds null rather than being skipped.
     */
    public ArrayList<String> calanderattandance(){
        ArrayList<String> list = new ArrayList<>();
        int size = sharedpreferences.getInt("calanderattandance_size", 0);
        for(int i=0; i<size; i++)
        {
            list.add(sharedpreferences.getString("calanderattandance_" + i, null));
        }
        return list;
    }
    public String getTeacher(){
        return sharedpreferences.getString("isteacher","");
    }
    /**
     * Role flags (teacher, parent, admin) are free text; nothing here limits them to particular
     * values, and each returns "" when unset.
     */
    public void setTeacher(String txt){
        editor.putString("isteacher",txt);
        editor.commit();
    }

    public String getParent(){
        return sharedpreferences.getString("isparent","");
    }
    public void setParent(String txt){
        editor.putString("isparent",txt);
        editor.commit();
    }
    /**
     * User type is stored as plain text alongside the separate teacher, parent and admin flags;
     * nothing here keeps them consistent with each other.
     */
    public void setuserType(String txt){
        editor.putString("userType", txt);
        editor.commit();
    }
    public String getuserType(){
        return sharedpreferences.getString("userType","");

    }
    public void setmobileno(String mobileno){
        editor.putString("mobileno",mobileno);
        editor.commit();
    }
    public String getmobileno(){
        return sharedpreferences.getString("mobileno","");
    }

    /**
     * Net and advance amounts are separate text keys, independent of the "amt" key set by setAmt.
     */
    public void setnetAmt(String netamt){
        editor.putString("netamt",netamt);
        editor.commit();
    }
    public String getnetAmt(){
        return sharedpreferences.getString("netamt","");
    }
    public void setadvAmt(String advamt){
        editor.putString("advamt",advamt);
        editor.commit();
    }
    public String getadvAmt(){
        return sharedpreferences.getString("advamt","");
    }
    /**
     * Salt and API key are held as plain strings in the same private file as everything else, and
     * clearAll removes them too.
     */
    public void setsalt(String salt){
        editor.putString("salt",salt);
        editor.commit();
    }
    public String getSalt(){
        return sharedpreferences.getString("salt","");
    }
    public void setapikey(String key){
        editor.putString("apikey",key);
        editor.commit();
    }
    public String getapikey(){
        return sharedpreferences.getString("apikey","");
    }
    public String getmCurrentCalandermonth(){
        return sharedpreferences.getString("mCurrentCalandermonth","");
    }
    /**
     * A null value here, as for any putString in this class, is stored as a removal, so the getter
     * then returns "".
     */
    public void setmCurrentCalandermonth(String value){
        editor.putString("mCurrentCalandermonth", value);
        editor.commit();
    }
    public String getAdmin(){
        return sharedpreferences.getString("isadmin","");
    }
    public void setAdmin(String txt){
        editor.putString("isadmin",txt);
        editor.commit();
    }
    public String getGrade(){
        return sharedpreferences.getString("grade","");
    }
    public void setGrade(String txt){
        editor.putString("grade",txt);
        editor.commit();
    }

    /**
     * The token setter and getter are overloads of one name under the key "NotificationTokenId";
     * the getter returns "" until a token is saved.
     */
    public void NotificationTokenId(String tokenid)
    {
        editor.putString("NotificationTokenId",tokenid);
        editor.commit();
    }
    public String NotificationTokenId()
    {
        return sharedpreferences.getString("NotificationTokenId","");
    }
    /**
     * "YearId" and "NYearId" below are independent keys; writing one leaves the other as it was.
     */
    public void YearId(String yearid)
    {
        editor.putString("YearId",yearid);
        editor.commit();

    }
    public String YearId()

    {
        return sharedpreferences.getString("YearId","");
    }
    public  void  NYearId(String nyearid)
    {
        editor.putString("NYearId",nyearid);
        editor.commit();
    }
    public String NYearId()
    {
        return sharedpreferences.getString("NYearId","");
    }
    public void sectionid(String sectionid)
    {
        editor.putString("sectionid",sectionid);
        editor.commit();
    }
    public String sectionid()
    {
        return sharedpreferences.getString("sectionid","");
    }
    public void SchoolID(String schoolid)
    {
        editor.putString("SchoolID",schoolid);
        editor.commit();
    }
    public String SchoolID()
    {
        return sharedpreferences.getString("SchoolID","");
    }
    public void AttDate(String attdate)
    {
        editor.putString("AttDate",attdate);
        editor.commit();
    }
    public String AttDate()
    {
        return sharedpreferences.getString("AttDate","");
    }
    /**
     * Reads "examid", the same key as getexamid, examid() and subjectid(), so all four return
     * whatever was written last to that key.
     */
    public String examtypeid(){
        return sharedpreferences.getString("examid","");
    }
    /**
     * Writing here replaces the value seen by getexamid, examid() and subjectid() as well.
     */
    public void examtypeid(String id){
        editor.putString("examid",id);
        editor.commit();
    }

    public String examid(){
        return sharedpreferences.getString("examid","");
    }
    /**
     * Another writer of the shared "examid" key; see setexamid.
     */
    public void examid(String id){
        editor.putString("examid",id);
        editor.commit();
    }
    /**
     * Logout state is a string under "islogout"; the getter returns "" before any value is saved.
     */
    public void setLogoutstate(String txt){
        editor.putString("islogout",txt);
        editor.commit();
    }
    public String getlogoutstate(){
        return sharedpreferences.getString("islogout","");
    }
    public void setSchoolLogo(String logo){
        editor.putString("schoollogo",logo);
        editor.commit();
    }
    public String getSchoollogo(){
        return sharedpreferences.getString("schoollogo","");
    }
    public void setSchoolweb(String web){
        editor.putString("Schoolweb",web);
        editor.commit();
    }
    public String getSchoolweb(){
        return sharedpreferences.getString("Schoolweb","");
    }
    /**
     * Despite the name, reads the "examid" key shared with the exam getters.
     */
    public String subjectid(){
        return sharedpreferences.getString("examid","");
    }
    /**
     * Overwrites the shared "examid" key, so a later getexamid returns this subject id.
     */
    public void subjectid(String id){
        editor.putString("examid",id);
        editor.commit();
    }
    public void setclassName(String name){
        editor.putString("classname",name);
        editor.commit();
    }
    public String getclassName(){
        return sharedpreferences.getString("classname","");
    }
    public void setsectionName(String name){
        editor.putString("section",name);
        editor.commit();
    }
    public String getsectionName(){
        return sharedpreferences.getString("section","");
    }
    /**
     * Writes "classid"; the matching reader is Classid() further down, not an overload of this
     * name.
     */
    public void classid(String id){
        editor.putString("classid",id);
        editor.commit();
    }
    public void setspinnername(String name){
        editor.putString("spinnername",name);
        editor.commit();
    }
    public String getspinnername(){
        return sharedpreferences.getString("spinnername","");
    }
    /**
     * The spinner id is stored under "sprid", and the spinner name under its own key, so the two
     * are set separately.
     */
    public void setspinnerid(String id){
        editor.putString("sprid",id);
        editor.commit();
    }
    public String getspinnerid(){
        return sharedpreferences.getString("sprid","");
    }
    /**
     * Returns "" until setcomp_id has stored a value under "compid".
     */
    public String getcomp_id(){
        return sharedpreferences.getString("compid","");
    }
    public void setcomp_id(String id){
        editor.putString("compid",id);
        editor.commit();
    }

    /**
     * Reads the "classid" key written by classid(String).
     */
    public String Classid(){
        return sharedpreferences.getString("classid","");
    }
    /**
     * Marks are stored as text under "minmarkes", "maxmarkes" and "flagmaxmarkes"; nothing here
     * compares the minimum against the maximum.
     */
    public  void minmarkes (String marks){
        editor.putString("minmarkes",marks);
        editor.commit();
    }
    public  String minmarkes(){
        return sharedpreferences.getString("minmarkes","");

    }
    public void maxmarkes(String maxmarks){
        editor.putString("maxmarkes",maxmarks);
        editor.commit();
    }
    public String maxmarkes(){
        return sharedpreferences.getString("maxmarkes","");
    }
    public void flagmaxmarkes(String flagmaxmark){
        editor.putString("flagmaxmarkes",flagmaxmark);
        editor.commit();
    }
    public String flagmaxmarkes(){
        return sharedpreferences.getString("flagmaxmarkes","");
    }
    /**
     * Stored under "latitude", independent of the "pos" key written by setlat.
     */
    public void setLatitude(String lat){
        editor.putString("latitude",lat);
        editor.commit();
    }
    public String getLatitude(){
        return sharedpreferences.getString("latitude","");
    }
    /**
     * The key is spelled "logitude", and getLogitude reads that same spelling, so setter and
     * getter match.
     */
    public void setLongitude(String longi){
        editor.putString("logitude",longi);
        editor.commit();
    }
    public String getLogitude(){
        return sharedpreferences.getString("logitude","");
    }

    /**
     * Stored under "address1"; getAddress reads that key and returns "" when unset.
     */
    public void setaddress(String address){
        editor.putString("address1",address);
        editor.commit();
    }
    public String getAddress(){
        return sharedpreferences.getString("address1","" );
    }
    /**
     * Device id here uses "dev_id", a different key from "Deviceid" written by Deviceid(String).
     */
    public void set_dev_id(String id){
        editor.putString("dev_id",id);
        editor.commit();
    }
    public String get_dev_id(){
        return sharedpreferences.getString("dev_id","");
    }
    public void set_dev_name(String name){
        editor.putString("dev_name",name);
        editor.commit();
    }
    public String get_dev_name(){
        return sharedpreferences.getString("dev_name","");
    }
    /**
     * The value is stored under the key "dev_code", which get_dev_password reads back.
     */
    public void set_dev_password(String password){
        editor.putString("dev_code",password);
        editor.commit();
    }
    public String get_dev_password(){
        return sharedpreferences.getString("dev_code","");
    }

    /**
     * Saves the count under "Status_size" and each item under "Status_" plus its index, in one
     * commit. For example, [a, b, c] writes Status_size=3 and Status_0..Status_2; saving [x]
     * afterwards writes Status_size=1 and Status_0=x, and Status_1 and Status_2 stay stored but
     * are no longer read.
     */
    public void setMenu_item_list(ArrayList<String> list){
        editor.putInt("Status_size", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Reads Status_0 up to Status_size minus one; a missing item key yields null in the list.
     */
    public ArrayList<String> getMenu_item_list(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("Status_size", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("Status_" + i, null));
        }
        return list;

    }


    /**
     * Here the count key is the bare name "menu_name_list" and items use "menu_name_list_" plus
     * the index, so the count and the items never collide.
     */
    public void setMenu_name_list(ArrayList<String> list){
        editor.putInt("menu_name_list", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Returns an empty list when no count is stored; otherwise one entry per stored index, with
     * null for any missing item.
     */
    public ArrayList<String> getMenu_name_list(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return list;

    }
    /**
     * Same layout as the menu lists: the count under "slider_list", items under "slider_list_"
     * plus the index.
     */
    public void set_slider_list(ArrayList<String> list){
        editor.putInt("slider_list", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("slider_list_" + i);
            editor.putString("slider_list_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Size comes only from the stored count, so the list has exactly that many entries whatever
     * other slider keys exist.
     */
    public ArrayList<String> get_slider_list(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("slider_list", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("slider_list_" + i, null));
        }
        return list;

    }
    /**
     * Count under "Markes_list", items under "Markes_list_" plus the index, which is the key the
     * getter reads back.
     */
    public void setMarkes_list(ArrayList<String>list){
        editor.putInt("Markes_list",list.size());
        for(int i=0;i<list.size();i++){
            editor.remove("Markes_list"+i);
            editor.putString("Markes_list_"+i,list.get(i));
        }
        editor.commit();
    }
    /**
     * Returns one entry per index below the stored count, null where an item key is missing.
     */
    public ArrayList<String> getMarkes_list(){
        ArrayList<String>list=new ArrayList<>();
        list.clear();
        int size=sharedpreferences.getInt("Markes_list",0);
        for(int i=0;i<size;i++){
            list.add(sharedpreferences.getString("Markes_list_"+i,null));
        }
        return list;
    }
    /**
     * Count under "Gradewise_list", items under "Gradewise_list_" plus the index.
     */
    public void setGradewise_list(ArrayList<String>list){
        editor.putInt("Gradewise_list",list.size());
        for(int i=0;i<list.size();i++){
            editor.remove("Gradewise_list"+i);
            editor.putString("Gradewise_list_"+i,list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getGradewise_list(){
        ArrayList<String>list=new ArrayList<>();
        list.clear();
        int size=sharedpreferences.getInt("Gradewise_list",0);
        for(int i=0;i<size;i++){
            list.add(sharedpreferences.getString("Gradewise_list_"+i,null));
        }
        return list;
    }
    /**
     * Uses "Grade_list" keys, which are separate from the single "grade" string set by setGrade.
     */
    public void setgrade_list(ArrayList<String> list){
        editor.putInt("Grade_list",list.size());
        for(int i=0;i<list.size();i++){
            editor.remove("Grade_list"+i);
            editor.putString("Grade_list_"+i,list.get(i));
        }
        editor.commit();
    }
    /**
     * Rebuilds the grade list from its stored count; an empty result means no list, or an empty
     * list, was saved.
     */
    public ArrayList<String> getGrade_list(){
        ArrayList<String>list=new ArrayList<>();
        list.clear();
        int size=sharedpreferences.getInt("Grade_list",0);
        for(int i=0;i<size;i++){
            list.add(sharedpreferences.getString("Grade_list_"+i,null));
        }
        return list;
    }
    /**
     * Count under "slider_link_list", items under "slider_link_list_" plus the index; it has its
     * own count, independent of the slider list.
     */
    public void set_slider_link_list(ArrayList<String> list){
        editor.putInt("slider_link_list", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("slider_link_list_" + i);
            editor.putString("slider_link_list_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Returns entries in index order, the same order in which set_slider_link_list wrote them.
     */
    public ArrayList<String> get_slider_link_list(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("slider_link_list", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("slider_link_list_" + i, null));
        }
        return list;

    }
    /**
     * Each of the four feed lists (entry date, heading, description, logo) keeps its own count
     * key, so their lengths are stored and read separately and can differ.
     */
    public void setfeed_entrydate(ArrayList<String> list){
        editor.putInt("feed_entrydate", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("feed_entrydate_" + i);
            editor.putString("feed_entrydate_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * The count is read from "feed_entrydate" and the items from "feed_entrydate_" plus the index.
     */
    public ArrayList<String> getfeed_entrydate(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("feed_entrydate", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("feed_entrydate_" + i, null));
        }
        return list;

    }

    public void setfeeds_heading(ArrayList<String> list){
        editor.putInt("feeds_heading", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("feeds_heading_" + i);
            editor.putString("feeds_heading_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Reads the headings in stored index order, with null for any missing index.
     */
    public ArrayList<String> getfeeds_heading(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("feeds_heading", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("feeds_heading_" + i, null));
        }
        return list;

    }

    public void setfeeds_description(ArrayList<String> list){
        editor.putInt("feeds_description", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("feeds_description_" + i);
            editor.putString("feeds_description_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * An empty list comes back when no descriptions have been saved.
     */
    public ArrayList<String> getfeeds_description(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("feeds_description", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("feeds_description_" + i, null));
        }
        return list;

    }

    public void setfeedslogo(ArrayList<String> list){
        editor.putInt("feedslogo", list.size());
        for (int i = 0; i<list.size(); i++) {
            editor.remove("feedslogo_" + i);
            editor.putString("feedslogo_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Logo entries are read up to the count stored under "feedslogo".
     */
    public ArrayList<String> getfeedslogo(){
        ArrayList<String> list =new ArrayList<String>();
        list.clear();
        int size = sharedpreferences.getInt("feedslogo", 0);
        for(int i=0; i<size; i++)
        {
            list.add( sharedpreferences.getString("feedslogo_" + i, null));
        }
        return list;

    }






    public  String getsub_Id(){
        return sharedpreferences.getString("subid","");
    }
    /**
     * Writes "subid", a separate key from the "examid" key that subjectid(String) writes.
     */
    public void setsub_Id(String txt){
        editor.putString("subid",txt);
        editor.commit();
    }
    /**
     * The setter and getter share one name under the key "carreeuserid"; the getter returns ""
     * until set.
     */
    public void carreeUserId(String userid)
    {
        editor.putString("carreeuserid",userid);
        editor.commit();

    }
    public String carreeUserId()

    {
        return sharedpreferences.getString("carreeuserid","");
    }
    /**
     * Writes "user_name", separate from the "username" key of setUsernmae and from
     * "user_name_payment" below.
     */
    public void Username(String student){
        editor.putString("user_name",student);
        editor.commit();
    }
    public String Username(){
        return sharedpreferences.getString("user_name","");
    }
    public void Username_payment(String name){
        editor.putString("user_name_payment",name);
        editor.commit();
    }
    public String Username_payment(){
        return sharedpreferences.getString("user_name_payment","");
    }
    /**
     * Stored under "Deviceid", independent of the "dev_id" key used by set_dev_id.
     */
    public void Deviceid(String deviceid){
        editor.putString("Deviceid",deviceid);
        editor.commit();
    }
    public String Deviceid(){
        return sharedpreferences.getString("Deviceid","");
    }
    /**
     * "user_emailid" is a different key from the "email" key used by setemail.
     */
    public void  Useremailid(String emailid){
        editor.putString("user_emailid",emailid);
        editor.commit();
    }
    public String useremailid(){
        return sharedpreferences.getString("user_emailid","");
    }
    /**
     * "user_mobileno" is independent of the "mobileno" key used by setmobileno.
     */
    public void Useremobileno(String mobileno){
        editor.putString("user_mobileno",mobileno);
        editor.commit();
    }
    public String useremobileno(){
        return sharedpreferences.getString("user_mobileno","");
    }
    public void Usereaccountid(String accounid){
        editor.putString("user_accountid",accounid);
        editor.commit();
    }
    public String usereaccountid(){
        return sharedpreferences.getString("user_accountid","");
    }

    public void studenttype(String type){
        editor.putString("studenttype",type);
        editor.commit();
    }
    public String studenttype(){
        return sharedpreferences.getString("studenttype","");
    }

    public void  loginstatus(String status){
        editor.putString("loginstatus",status);
        editor.commit();
    }
    public String loginstatus(){
        return sharedpreferences.getString("loginstatus","");
    }

    public void  orderid(String orderid){
        editor.putString("orderid",orderid);
        editor.commit();
    }
    public String orderid(){
        return sharedpreferences.getString("orderid","");
    }
    /**
     * The cart count is an int and reads back as 0 when unset; increments must be done by the
     * caller, which reads the value and writes it back.
     */
    public void cart_count (int count){
        editor.putInt("cart_count",count);
        editor.commit();
    }
    public int  cart_count(){
        return sharedpreferences.getInt("cart_count",0);
    }
    /**
     * The menu id reads back as 0 when none is stored, so 0 cannot be told apart from "not set".
     */
    public void menu_id(int menuid){
        editor.putInt("menu_id",menuid);
        editor.commit();
    }
    public int  menu_id() {
        return sharedpreferences.getInt("menu_id", 0);
    }

    public void test_packageid(String pack){
        editor.putString("test_packageid",pack);
        editor.commit();
    }
    public String test_packageid(){
        return sharedpreferences.getString("test_packageid","");
    }


    public void catogery_id(String cd){
        editor.putString("catogery_id",cd);
        editor.commit();
    }
    public String catogery_id(){
        return sharedpreferences.getString("catogery_id","");
    }

    /**
     * Here the one-argument setid stores a value and the no-argument setid reads it back, both
     * under the key "setid".
     */
    public void setid(String id){
        editor.putString("setid",id);
        editor.commit();
    }
    public String setid(){
        return sharedpreferences.getString("setid","");
    }


    /**
     * Writes "subjectid_exam", which subjectid_exam() reads further down; it is independent of the
     * "examid" key.
     */
    public void subjectid_exam(String id){
        editor.putString("subjectid_exam",id);
        editor.commit();
    }

    /**
     * Reads the key "pack_id", which set_package_name writes.
     */
    public String package_name(){
        return sharedpreferences.getString("pack_id","");
    }
    public void set_package_name(String pk_name){
        editor.putString("pack_id",pk_name);
        editor.commit();
    }

    public String subjectid_exam(){
        return sharedpreferences.getString("subjectid_exam","");
    }

    /**
     * Purchase id has its own key, "Purchageid", separate from the three order id keys.
     */
    public void Purchageid(String id){
        editor.putString("Purchageid",id);
        editor.commit();
    }
    public String Purchageid(){
        return sharedpreferences.getString("Purchageid","");
    }

    public void CourseName(String name){
        editor.putString("CourseName",name);
        editor.commit();
    }
    public String CourseName(){
        return sharedpreferences.getString("CourseName","");
    }
    /**
     * The question and answer texts are single strings, so each save replaces the previous one.
     */
    public void SetQuestion_english(String question){
        editor.putString("Question_english",question);
        editor.commit();
    }
    public String getQuestion_english(){
        return sharedpreferences.getString("Question_english","");
    }
    public void SetAnswer_english(String answer){
        editor.putString("Answer_english",answer);
        editor.commit();
    }
    public String getAnswer_english(){
        return sharedpreferences.getString("Answer_english","");
    }
    /**
     * Read back by getMarkeforReview near the end of the class.
     */
    public void SetMarkeforReview(String markeforreview) {
        editor.putString("MarkeforReview",markeforreview);
        editor.commit();
    }

    /**
     * Each shipping field has its own key and its own commit, so a full address saved field by
     * field takes several disk writes, and a reader running between those calls can see a mix of
     * old and new fields.
     */
    public void fullname_ship (String id){
        editor.putString("fullname_ship",id);
        editor.commit();
    }
    public String fullname_ship(){
        return sharedpreferences.getString("fullname_ship","");
    }
    public void mobileno_ship(String id){
        editor.putString("mobileno_ship",id);
        editor.commit();
    }
    public String mobileno_ship(){
        return sharedpreferences.getString("mobileno_ship","");
    }
    public void pincode_ship(String id){
        editor.putString("pincode_ship",id);
        editor.commit();
    }
    public String pincode_ship(){
        return sharedpreferences.getString("pincode_ship","");
    }

    public void flatno_ship(String pid){
        editor.putString("flatno_ship",pid);
        editor.commit();
    }
    public String flatno_ship(){
        return sharedpreferences.getString("flatno_ship","");
    }

    public void colony_ship(String pid){
        editor.putString("colony_ship",pid);
        editor.commit();
    }
    public String colony_ship(){
        return sharedpreferences.getString("colony_ship","");
    }

    public void landmark_ship(String pid){
        editor.putString("landmark_ship",pid);
        editor.commit();
    }

    public String landmark_ship(){
        return sharedpreferences.getString("landmark_ship","");
    }

    /**
     * The score is stored as text under "Exiclescore"; the getter returns "" when unset.
     */
    public void setExiclescore(String pid){
        editor.putString("Exiclescore",pid);
        editor.commit();
    }
    public String getExiclescore(){
        return sharedpreferences.getString("Exiclescore","");
    }
    /**
     * City and state follow the same pattern as the other shipping fields, each under its own
     * "_ship" key.
     */
    public void city_ship(String pid){
        editor.putString("city_ship",pid);
        editor.commit();
    }

    public String city_ship(){
        return sharedpreferences.getString("city_ship","");
    }

    public void  state_ship(String pid){
        editor.putString("state_ship",pid);
        editor.commit();
    }

    public String state_ship(){
        return sharedpreferences.getString("state_ship","");
    }
    /**
     * The purchase type is a plain string under "purcahsetyp".
     */
    public void purcahsetyp(String id){
        editor.putString("purcahsetyp",id);
        editor.commit();
    }

    public String purcahsetyp(){
        return sharedpreferences.getString("purcahsetyp","");
    }

    /**
     * Returns "" until SetMarkeforReview has stored a value.
     */
    public String getMarkeforReview(){
        return sharedpreferences.getString("MarkeforReview","");
    }

    /**
     * Removes every key in this preferences file, not only the user's keys. Afterwards
     * isFirstTimeLaunch returns true again, the list getters return empty lists because their
     * counts are gone, and every other getter returns its default.
     */
    public void  clearAll() {
        editor.clear().commit();
    }

}
