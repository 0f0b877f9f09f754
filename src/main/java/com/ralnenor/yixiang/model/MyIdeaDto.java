/*
 * Holds one text entry with a picture reference and its creation moment split into date, month and
 * year strings. Each field is read and written through a direct getter and setter with no
 * validation.
 */
package com.ralnenor.yixiang.model;

public class MyIdeaDto {

    private String content;

    /**
     * The three create fields are independent strings that are never cross-checked, so they can
     * disagree if set separately.
     */
    private String createDate;

    private String createMonth;

    private String createYear;

    private String pic;

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public String getCreateYear() {
        return createYear;
    }

    public String getPic() {
        return this.pic;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public void setCreateYear(String createYear) {
        this.createYear = createYear;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


}
