/*
 * Stand-in for SuperAdapter (org.byteam.superadapter), which no registry serves.
 * Written from the app's callers: a tap on an item view of a SuperAdapter.
 */
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int viewType, int position);
}
