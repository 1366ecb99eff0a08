/*
 * Declares no methods or constants, so implementing it adds no behaviour.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.myinterface;

public interface MyInterface {
}
