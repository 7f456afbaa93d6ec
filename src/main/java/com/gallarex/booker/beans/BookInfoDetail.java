/*
 * Plain, Serializable record of a book's detail fields, filled and read directly through public
 * fields. No serialVersionUID is declared, so Java derives the serial id from the class's shape.
 */
package com.gallarex.booker.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍基本信息
 */
public class BookInfoDetail implements Serializable {
    public String _id;
    public String bookName;
    public String author;
    public String intro; //简介
    public int readSum;
    public int chapterSum; // 书籍章节总数
    public float star; // 书籍给的星级评分
    public String cover; // 封面
    public String crTime; // 发布时间
    public String lastTime; // 最后更新时间
    public String lastChapter; // 最后章节
    public int wordSum; // 多少字
    public String type; // 类别
    public String subClass; // 类别具体分类

    /**
     * Kept as an int, not a boolean.
     */
    public int isFinish;
    public List<String> tag;
    /**
     * Declared as Object, so readers must check its runtime type before use.
     */
    public Object gender;
}
