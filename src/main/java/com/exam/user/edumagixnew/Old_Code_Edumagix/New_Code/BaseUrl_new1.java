/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

public class BaseUrl_new1 {
}
