/*
 * Keeps one lazily created instance that writes articles through the inherited mBeanDao. addComent
 * is a read-modify-write. It loads the article by id and rebuilds the comment list from the stored
 * JSON. Then it appends the comment, serializes the whole list back into the comment column and
 * updates the row.
 */
package com.galvanix.ichat.db;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.bean.Article;
import com.galvanix.ichat.bean.Comment;

/**
 * Article table access through one shared instance. An article's comments are kept in its comment
 * column as a JSON list.
 */
public class ArticleDBManager extends BaseDBManager<Article> {

    static ArticleDBManager manager;

    private ArticleDBManager() {
        super(Article.class);
    }

    public static ArticleDBManager getManager() {
        if (manager == null) {
            manager = new ArticleDBManager();
        }
        return manager;
    }

    public void save(Article article) {
        mBeanDao.insert(article);
    }

    /**
     * Adds the comment to the stored article it belongs to; a comment on an article that is not
     * stored is dropped.
     */
    public void addComent(Comment comment) {
        Article article = mBeanDao.queryFirst(comment.articleId);
        if (article == null) {
            return;
        }
        // When the column is null, no JSON is parsed, and addComment works on the list exactly as
        // the freshly loaded Article holds it.
        if (article.comment != null) {
            article.commentList = JSON.parseArray(article.comment, Comment.class);
        }
        article.addComment(comment);
        // The column is rewritten from the whole list, so the stored JSON holds every comment kept
        // so far, not only the new one.
        article.comment = JSON.toJSONString(article.commentList);
        mBeanDao.update(article);
    }
}
