/*
 * Runs after a PlaylistParseTask finishes an item. It closes the fragment's progress dialog. If
 * the item's category contains "radio" in any letter case, it plays the item's url in
 * VideoViewActivity. Otherwise it toggles the group at the task's position.
 */
package ares.video.app.channels;

import android.content.Intent;

import ares.video.app.VideoViewActivity;

class ExpandOrPlayTask implements Runnable{
    final PlaylistParseTask task;

    ExpandOrPlayTask(PlaylistParseTask task){
        this.task = task;
    }

    @Override
    public void run() {
        // The user left the screen while the group loaded.
        if(task.fragment.getActivity() == null){
            return;
        }
        // The dialog is cancelled before branching, so it closes whether the item plays or the
        // group toggles.
        task.fragment.progressDialog.cancel();
        if(task.item.getCategory().toLowerCase().contains("radio")){
            //use separate intent for audio:
            Intent intent = new Intent(task.fragment.getActivity(), VideoViewActivity.class);
            intent.putExtra("Extra url", task.item.getUrl()); //audio stream url
            intent.putExtra("Extra title", task.item.getTitle());
            intent.putExtra("Extra watermark url", task.item.getWatermarkUrl());
            task.fragment.startActivity(intent);
        } else {
            //expand the group:
            if(task.fragment.listView.isGroupExpanded(task.position)){
                task.fragment.listView.collapseGroup(task.position);
            } else {
                task.fragment.listView.expandGroup(task.position);
            }
        }
    }
}
