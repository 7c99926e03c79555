/*
 * Holds one news item as five strings, which are set only through its single constructor and then
 * read or replaced through paired getters and setters. The fields have no access modifier, so
 * other classes in the same package can also change them directly, without going through the
 * setters.
 */
package com.jalnorix.pojo;

public class NewsData {
    String News_id,News_Short_desc,News_long_desc,News_date,News_image;

    /**
     * There is no no-argument constructor, so each instance needs all five values up front, and
     * any of them may be null.
     */
    public NewsData(String News_id, String News_Short_desc, String News_long_desc, String News_date,String News_Image) {
        this.News_id = News_id;
        this.News_Short_desc = News_Short_desc;
        this.News_long_desc = News_long_desc;
        this.News_date = News_date;
        // No "this." prefix is needed here, because the parameter News_Image differs in case from
        // the field News_image, so the field is not shadowed; the other four parameters share
        // their fields' names and need the prefix.
        News_image = News_Image;
    }

    public String getNews_id() {
        return News_id;
    }

    public void setNews_id(String news_id) {
        News_id = news_id;
    }

    public String getNews_Short_desc() {
        return News_Short_desc;
    }

    public void setNews_Short_desc(String news_Short_desc) {
        News_Short_desc = news_Short_desc;
    }

    public String getNews_long_desc() {
        return News_long_desc;
    }

    public void setNews_long_desc(String news_long_desc) {
        News_long_desc = news_long_desc;
    }

    public String getNews_date() {
        return News_date;
    }

    public void setNews_date(String news_date) {
        News_date = news_date;
    }

    public String getNews_image() {
        return News_image;
    }

    public void setNews_image(String news_image) {
        News_image = news_image;
    }
}
