/*
 * Stand-in for SuperAdapter (org.byteam.superadapter), which no registry serves.
 * Written from the app's callers: a long press on an item view of a SuperAdapter.
 */
package org.byteam.superadapter;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View itemView, int viewType, int position);
}
