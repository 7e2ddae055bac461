/*
 * Immutable pairing of a change kind with the download job it concerns; both values are fixed at
 * construction and exposed only through getters.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

final class JobChange {

    private JobChangeType type;
    private UrlDownloadJob job;

    public JobChange(JobChangeType aType, UrlDownloadJob s) {
        super();
        type = aType;
        job = s;
    }

    public final JobChangeType getType() {
        return type;
    }

    public final UrlDownloadJob getJob() {
        return job;
    }
}
