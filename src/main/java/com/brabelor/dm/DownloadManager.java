package com.brabelor.dm;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs downloads and lists the ones under way, so that a screen can pause them.
 */
public class DownloadManager {

	private final List<Downloader> downloadList = new CopyOnWriteArrayList<Downloader>();

	public List<Downloader> getDownloadList() {
		return downloadList;
	}

	/** Downloads url into target; true when the whole file arrived. */
	public boolean download(String url, File target) {
		Downloader downloader = new Downloader(url, target);
		downloadList.add(downloader);
		try {
			return downloader.download();
		} finally {
			downloadList.remove(downloader);
		}
	}
}
