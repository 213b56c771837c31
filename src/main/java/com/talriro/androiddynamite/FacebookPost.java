package com.talriro.androiddynamite;

/**
 * Class for holding parameters for posting to Facebook Stream.
 */
public class FacebookPost {

    //Image which will appear alongside with message that you are going to publish
    private String imageSrcUrl;
    //Text caption that you are going to publish to Facebook stream
    private String caption;
    //URL to which Facebook user will be redirected if he click on link from stream
    private String linkUrl;
    //text of the action link
    private String actionLinkText;
    //title of the post
    private String title;
    //id of Facebook user to who you want to post message
    private String targetUserId;

    /**
     * Argument order differs from field order, and all six are Strings, so swapped arguments
     * compile without complaint: title, caption, linkUrl, imageSrcUrl, actionLinkText,
     * targetUserId.
     */
    public FacebookPost(String title, String caption, String linkUrl, String imageSrcUrl, String actionLinkText, String targetUserId) {
        this.title = title;
        this.caption = caption;
        this.linkUrl = linkUrl;
        this.imageSrcUrl = imageSrcUrl;
        this.actionLinkText = actionLinkText;
        this.targetUserId = targetUserId;
    }

    public String getActionLinkText() {
        return actionLinkText;
    }

    public String getCaption() {
        return caption;
    }

    public String getImageSrcUrl() {
        return imageSrcUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Every field can be replaced after construction with no checks, nulls included, so one post
     * reused across requests carries later edits.
     */
    public void setActionLinkText(String actionLinkText) {
        this.actionLinkText = actionLinkText;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setImageSrcUrl(String imageSrcUrl) {
        this.imageSrcUrl = imageSrcUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
