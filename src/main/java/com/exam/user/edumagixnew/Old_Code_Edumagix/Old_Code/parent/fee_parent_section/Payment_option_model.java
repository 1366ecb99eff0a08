/*
 * Holds one payment gateway option as four independent strings: a name, an id, an image reference
 * and offer details. Each has a plain getter and setter, with no validation or defaults.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

class Payment_option_model {
    private String gatway_name;
    private String gateway_id;
    private String gateway_image;

    public String getGetGateway_offer_details() {
        return getGateway_offer_details;
    }

    public void setGetGateway_offer_details(String getGateway_offer_details) {
        this.getGateway_offer_details = getGateway_offer_details;
    }

    /**
     * Backs getGetGateway_offer_details and its setter. It is declared after them but is an
     * ordinary instance field like the other three.
     */
    private String getGateway_offer_details;

    public String getGatway_name() {
        return gatway_name;
    }

    public void setGatway_name(String gatway_name) {
        this.gatway_name = gatway_name;
    }

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getGateway_image() {
        return gateway_image;
    }

    public void setGateway_image(String gateway_image) {
        this.gateway_image = gateway_image;
    }
}
