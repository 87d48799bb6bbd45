package unnamed;

import android.content.Context;
import android.os.Environment;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.solmevex.nannakuprematho.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the version answer and the content data, keeps a downloaded copy of the content (on
 * external storage when it is mounted, else in the app's files) and parses either into RemoteData.
 */
public class RemoteDataLoader {

	/** The content data's address. */
	public String fileUrl;
	private final Context context;
	private final String versionsKey;
	private final DownloadHelper downloadHelper;

	public RemoteDataLoader(Context context, String versionsKey) {
		this.context = context;
		this.versionsKey = versionsKey;
		downloadHelper = new DownloadHelper(context);
		fileUrl = context.getString(R.string.str_json_url);
	}

	public RemoteData fetchVersionData(String url, String name) throws IOException, JSONException {
		return new RemoteData(new JSONObject(read(new URL(url).openStream())), name);
	}

	/** Stores the content from fileUrl; true when the whole file was stored. */
	public boolean downloadData() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return downloadToExternal(fileUrl);
		}
		return downloadToInternal(fileUrl);
	}

	public boolean downloadToExternal(String url) {
		return BaseActivity.downloadManager.download(url, externalFile(fileName(url)));
	}

	public boolean downloadToInternal(String url) {
		return BaseActivity.downloadManager.download(url, internalFile(fileName(url)));
	}

	public RemoteData parseExternalFile(String jsonUrl, String filename) throws IOException, JSONException {
		return parse(new FileInputStream(externalFile(filename)));
	}

	public RemoteData parseInternalFile(String jsonUrl, String filename) throws IOException, JSONException {
		return parse(new FileInputStream(internalFile(filename)));
	}

	public RemoteData loadFromAssets(String jsonUrl, String assetName) throws IOException, JSONException {
		return parse(context.getAssets().open(assetName));
	}

	/** The stored copy, or else the content fetched from fileUrl; null when neither can be read. */
	public RemoteData loadData() {
		String filename = fileName(fileUrl);
		try {
			if (externalFile(filename).exists()) {
				return parseExternalFile(fileUrl, filename);
			}
			if (internalFile(filename).exists()) {
				return parseInternalFile(fileUrl, filename);
			}
			return parse(new URL(fileUrl).openStream());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The last path segment without its extension: ".../data/songs.json" gives "songs". */
	private static String fileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
	}

	private File externalFile(String filename) {
		return new File(downloadHelper.getStrDefaultFolder() + filename);
	}

	private File internalFile(String filename) {
		return new File(context.getFilesDir(), filename);
	}

	private RemoteData parse(InputStream in) throws IOException, JSONException {
		return new RemoteData(new JSONObject(read(in)), versionsKey);
	}

	private static String read(InputStream in) throws IOException {
		try {
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			in.close();
		}
	}
}
