/*
 * Generic wrapper pairing an arbitrary data payload of type T with a MemberListBean.MemberList;
 * both fields are plain stored values.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class SelectMemberBean<T> extends BaseBean {

    /**
     * T is erased at runtime, so the payload's concrete type is known only to the code that reads
     * it.
     */
    private T data;
    private MemberListBean.MemberList memberList;

    public MemberListBean.MemberList getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberListBean.MemberList memberList) {
        this.memberList = memberList;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
