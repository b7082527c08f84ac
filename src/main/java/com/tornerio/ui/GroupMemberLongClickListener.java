/*
 * Offers to delete a long-pressed member in GroupChengYuanActivity. It stores the row index in
 * selectedPosition, builds a DelMsgSelectDialog2 bound to the activity's handler and shows it. The
 * long press is reported as consumed whether or not the dialog appears.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.dialog.DelMsgSelectDialog2;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

class GroupMemberLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final GroupChengYuanActivity activity;

  GroupMemberLongClickListener(GroupChengYuanActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    Map item = (Map)parent.getItemAtPosition(position);
    // members whose UserType ends with "1" cannot be removed
    if ((item == null) || (!StringUtils.isNotEmpty(item.get("UserType"))) || (!((String)item.get("UserType")).endsWith("1")))
    {
      // selectedPosition is one less than the list position, except at 0. Position 3 gives 2, and
      // positions 0 and 1 both give 0.
      if (position > 0) {
        this.activity.selectedPosition = (position - 1);
      } else {
        this.activity.selectedPosition = position;
      }
      // A non-empty fromSource selects the chamber-of-commerce member prompt, and otherwise the
      // group member prompt is used.
      if (!StringUtils.isEmpty(this.activity.fromSource)) {
        this.activity.deleteDialog = new DelMsgSelectDialog2(this.activity, "确定删除商会成员?", this.activity.handler);
      } else {
        this.activity.deleteDialog = new DelMsgSelectDialog2(this.activity, "确定删除群成员?", this.activity.handler);
      }
      this.activity.deleteDialog.show();
    }
    return true;
  }
}
