/*
 * Search query pairing a keyword with a query type string.
 */
package app.task.model;

public class KeywordQuery {

    //关键词
    public String word;

    //查询的类型
    public String type;
}
