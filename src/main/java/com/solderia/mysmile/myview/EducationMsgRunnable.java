package com.solderia.mysmile.myview;

final class EducationMsgRunnable implements Runnable {
    final WoweEducationMsgActivity owner;

    EducationMsgRunnable(WoweEducationMsgActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
    }
}
