/*
 * A Retrofit callback that turns a JSON video description into download choices on the Browser. On
 * a successful response it clears browser.downloadItems, dismisses the progress dialog and parses
 * the body. An object with an entries array yields one MediaModel per usable format of the first
 * entry, and any other object yields one model from its own url. The list goes to
 * showDownloadPopup. Every failure dismisses the dialog and shows a Toast, except a
 * NullPointerException, which is only printed.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.MediaModel;
import pk.garteno.allvideodownloader.Activity.Browser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Showing the download items if success.
public class VideoInfoCallback implements Callback<String>
{

	@Override
	public void onResponse(Call<String> call, Response<String> response)
	{
		try
		{
			try
			{
				if (!response.isSuccessful())
				{
					browser.progressDialog.dismiss();
					Toast.makeText(context, "Failed! Please Try Again 3", Toast.LENGTH_SHORT).show();
					return;
				}
				if (response.body() == null)
				{
					browser.progressDialog.dismiss();
					Toast.makeText(context, "Failed! Please Try Again 2", Toast.LENGTH_SHORT).show();
					return;
				}
				// Clearing here drops items from an earlier request, so the popup only shows this
				// response's choices.
				browser.downloadItems.clear();
				browser.progressDialog.dismiss();
				JSONObject jsonObject = new JSONObject(response.body());
				JSONArray jsonArray = null;
				// A missing or non-array entries value is swallowed, which leaves jsonArray null
				// and selects the single-object branch below.
				try
				{
					jsonArray = jsonObject.getJSONArray("entries");
				}
				catch (Exception e)
				{
				}
				if (jsonArray != null)
				{
					String extractorKey = jsonObject.getString("id");
					String title = jsonObject.getString("title");
					try
					{
						String duration = jsonObject.getString("duration");
					}
					catch (Exception e)
					{
					}
					// Only the first entry is read; an empty entries array makes getJSONObject(0)
					// throw JSONException, which the outer catch turns into a Toast.
					String thumbnail = jsonArray.getJSONObject(0).getString("thumbnail");
					String videoUrl = jsonArray.getJSONObject(0).getString("url");
					JSONArray formats = jsonArray.getJSONObject(0).getJSONArray("formats");
					if (formats != null)
					{
						for (int i = 0; i < formats.length(); i++)
						{
							JSONObject aMediaItem = formats.getJSONObject(i);
							// A format without url, format_id or ext is skipped.
							if (aMediaItem.has("url") && aMediaItem.has("format_id") && aMediaItem.has("ext"))
							{
								MediaModel model = new MediaModel();
								model.name = title;
								model.url = aMediaItem.getString("url") != null && !aMediaItem.getString("url").isEmpty() ? aMediaItem.getString("url") : "Null";
								// The ext value is stored in extension and format_id in
								// type.
								model.extension = aMediaItem.getString("ext");
								model.type = aMediaItem.getString("format_id");
								// Urls containing m3u8 are dropped, and of the rest only urls
								// containing mp4 or m4a are kept: ".../v.mp4?x=1" is kept, while
								// ".../master.m3u8" and ".../v.webm" are not.
								if (!model.url.contains("m3u8"))
								{
									if(model.url.contains("mp4")){
										browser.downloadItems.add(model);
									} else  if(model.url.contains("m4a")){
										browser.downloadItems.add(model);
									}
								}
							}
						}
					}
					// A response whose formats give no usable url ends here; the dialog was
					// already dismissed before parsing.
					if (browser.downloadItems.isEmpty())
					{
						Toast.makeText(context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
						return;
					}
					browser.showDownloadPopup(browser.downloadItems, context);
				}
				else
				{
					// id, title and url must all be present or JSONException is thrown; the title
					// and url reach the model.
					String extractorKey = jsonObject.getString("id");
					String title = jsonObject.getString("title");
					String videoUrl = jsonObject.getString("url");
					try
					{
						String duration = jsonObject.getString("duration");
					}
					catch (Exception e)
					{
					}
					MediaModel model = new MediaModel();
					model.name = title;
					model.url = videoUrl;
					// The list was cleared above, so the popup opens with exactly this one item.
					browser.downloadItems.add(model);
					browser.showDownloadPopup(browser.downloadItems, context);
				}
			}
			catch (JSONException e)
			{
				browser.progressDialog.dismiss();
				Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Call<String> call, Throwable t)
	{
		// Retrofit calls this when no HTTP response is obtained, for example on a network error;
		// the dialog is closed and the throwable's message is shown.
		browser.progressDialog.dismiss();
		Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
	}

	public final Browser browser;
	public final Context context;
	public VideoInfoCallback(Browser browser, Context context) {
		this.browser = browser;
		this.context = context;
		}
}
