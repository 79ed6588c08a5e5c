/*
 * Fetches the app catalog from a fixed URL through ServiceHandler.makeServiceCall, parses the JSON
 * reply and builds one AppsBean per entry of its result array. The activity field is stored by the
 * second constructor but never read here.
 */
package utils;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commonmethods {

	ServiceHandler serviceHandler = null;
	Activity activity = null;
	
	public Commonmethods() {
		serviceHandler = new ServiceHandler();
	}
		
	public Commonmethods(Activity mactivity) {
		serviceHandler = new ServiceHandler();
		activity = mactivity;
	}

	/**
	 * Never throws: any failure is printed and the list built so far is returned, so callers get
	 * an empty list on failure or when there are no entries.
	 */
	public ArrayList<AppsBean> getAppsList()
	{

		ArrayList<AppsBean> appsbeanArrayList = new ArrayList<AppsBean>();
		
		try 
		{
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("http://apps-catalog.example/json_services/get_appmaker_list");
			MyResponcebean myResponcebean  = serviceHandler.makeServiceCall(stringBuffer.toString(), 1, null);
			
			JSONObject jsonObject = new JSONObject(myResponcebean.getHtmlcontent());
			// Only a success value of exactly 1 yields entries; a missing key throws and ends in
			// an empty list.
			int success = jsonObject.getInt("success");

			if (success == 1) 
			{
				JSONArray jsonArray_apps = jsonObject.getJSONArray("result");

				if (jsonArray_apps != null && jsonArray_apps.length() != 0) 
				{	
					for (int j = 0; j < jsonArray_apps.length(); j++) 
					{
					
							// If this entry lacks any of the three keys, getString throws, the
							// loop stops and only earlier entries are returned.
							JSONObject jsonObject_app = jsonArray_apps.getJSONObject(j);
							AppsBean appsBean=new AppsBean();
							appsBean.setAppImage(jsonObject_app.getString("app_image"));
							appsBean.setAppLink(jsonObject_app.getString("app_url"));
							appsBean.setAppTitle(jsonObject_app.getString("app_name"));
							appsbeanArrayList.add(appsBean);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return appsbeanArrayList;
	}
	
		
}
