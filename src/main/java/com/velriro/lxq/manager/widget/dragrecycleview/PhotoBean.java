/*
 * Mutable bean for one cell of the product photo grid. It holds the server id and path, the local
 * URI, the cover and add-button flags and the upload state. Being Serializable, a whole item can
 * go into an Intent or Bundle extra. The class links none of its flags, so callers set each one
 * themselves.
 */
package com.velriro.lxq.manager.widget.dragrecycleview;

import java.io.Serializable;

/**
 * 商品图片网格中的一项：服务器上的图片、正在上传的本地图片，或末尾的添加按钮。
 */
public class PhotoBean implements Serializable {

    /** 服务器图片的 id；添加按钮为 -1，本地新图为 0。 */
    private int id;
    private int photoId;
    /** 服务器上的图片路径（上传成功后为服务器返回的路径）。 */
    private String photoName;
    /** 本地图片（URI 字符串），上传前后都用它显示。 */
    private String localPhotoName;
    /** 是否是封面：网格的第一张。 */
    private boolean isCover;
    /** 正在上传。 */
    private boolean upload;
    private boolean upLoadSuccess;
    /** 是否为本地选择的图片。 */
    private boolean local;
    private boolean isAddBtn;
    /** 上传任务的标记（本地路径的 hashCode），上传结束时按它找回这一项。 */
    private int threadtag;
    /** 添加按钮上的文字。 */
    private String title;

    public int getId() {
        return id;
    }

    /**
     * Per the field comment, -1 and 0 are reserved for the add button and new local images, so any
     * other value is a server id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getLocalPhotoName() {
        return localPhotoName;
    }

    public void setLocalPhotoName(String localPhotoName) {
        this.localPhotoName = localPhotoName;
    }

    /**
     * The getter is named getIsCover rather than isCover so that it pairs with setIsCover.
     */
    public boolean getIsCover() {
        return isCover;
    }

    public void setIsCover(boolean isCover) {
        this.isCover = isCover;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isUpLoadSuccess() {
        return upLoadSuccess;
    }

    public void setUpLoadSuccess(boolean upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    /**
     * Set together with id -1 on the add-button entry, according to the id field's comment.
     */
    public void setIsAddBtn(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }

    public int getThreadtag() {
        return threadtag;
    }

    /**
     * The value must match the key used when the upload finishes, or the item cannot be found
     * again.
     */
    public void setThreadtag(int threadtag) {
        this.threadtag = threadtag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
