package com.galvanix.ichat.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.galvanix.ichat.component.WebImageView;

/**
 * View holder filled once per inflated row and handed to message parsers to populate.
 */
public class SystemMsgListViewAdapter$MessageViewHolder {
  public TextView content;

  public WebImageView headImageView;

  public TextView name;

  public TextView requestMsg;   //用来显示请求语的

  public TextView result_show;

  public Button handleButton;

  public TextView textMsgType;

  public TextView time;
}
