package com.velriro.lxq.manager.base.bean;

/**
 * Result of an image upload (upload-pic-util): the stored path and the id of the attachment.
 */
public class UploadPicBean extends BaseBean {
    /**
     * 图片路径
     */
    private String picPath;
    /**
     * 附件id
     */
    private int attachmentId;

    public String getPicPath() {
        return picPath;
    }

    public int getAttachmentId() {
        return attachmentId;
    }
}
