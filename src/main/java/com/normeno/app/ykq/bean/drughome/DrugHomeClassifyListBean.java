/*
 * Holds one listed medicine's fields as public strings, so sellingPric and stock must be parsed
 * before any arithmetic; parsing null or empty text throws rather than giving zero.
 */
package com.normeno.app.ykq.bean.drughome;

//分类详情
public class DrugHomeClassifyListBean {
    public String medicinesId;
    public String medicinesName;
    public String commonName;//--通用名
    public String product_spec;//--规格
    public String medicinesCompany;//--制造厂
    public String productUnit;
    public String sellingPric;//--单价
    public String img;
    public String stock;
    public String medicinesIsPrescribe;
    public String medicinesIsNumb;
    public String classifyId;
    public String classifyName;
}
