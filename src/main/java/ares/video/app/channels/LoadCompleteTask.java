package ares.video.app.channels;

/**
 * Runs on the main looper, so it may touch the dialog and views.
 */
class LoadCompleteTask implements Runnable{
    final ChannelLoader loader;

    LoadCompleteTask(ChannelLoader loader){
        this.loader = loader;
    }

    @Override
    public void run() {
        // The user left the screen while the list loaded: its dialog is gone.
        if(loader.fragment.getActivity() == null){
            return;
        }
        loader.fragment.progressDialog.cancel();
        //sort streams by category(group)
        loader.fragment.groupStreamsByCategory();
    }
}
