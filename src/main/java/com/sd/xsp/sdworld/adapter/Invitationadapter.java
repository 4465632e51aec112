/*
 * Binds invited players to EdListAdapter rows, with account, name and registration date filling
 * tv1 to tv3.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;

import com.sd.xsp.sdworld.bean.TeamAll;

import java.util.List;

/**
 * Rows of invited players: account, name, date of registration.
 */
public class Invitationadapter extends EdListAdapter<TeamAll.InviteListBean> {

    public Invitationadapter(List<TeamAll.InviteListBean> list, Context context) {
        super(list, context);
    }

    @Override
    Object[] texts(TeamAll.InviteListBean data) {
        // All three values are strings; a missing one shows as null through EdListAdapter's
        // concatenation.
        return new Object[]{data.getAccount(), data.getName(), data.getRegisterDate()};
    }
}
