/*
 * Shows a map, waits for the first network location fix, fetches nearby places for that point and
 * radius from a JSON web service, and draws one marker per place while also keeping each place in
 * ObjectItemData for a list dialog. onCreate checks connectivity and the location providers, opens
 * the loading dialog pgd and registers for network updates. onLocationChanged moves the camera,
 * stops updates and calls dataBind, which dismisses pgd. Tapping a place marker or a list row
 * opens the same popup layout, whose call button looks up a phone number by place id and starts a
 * call.
 */
package eprs.smartbuyer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity implements LocationListener,	
GoogleMap.OnMarkerClickListener {
	public Marker my;
	private GoogleMap mMap;
	/**
	 * Holds the last place marker added by dataBind; it is non-null only after a load that placed
	 * at least one place, and dataBind then clears the whole map before redrawing.
	 */
	public Marker marker =null;
	/**
	 * These keys are read from each place record; TAG_ID and TAG_INFO are also read back from the
	 * snippet JSON that dataBind writes onto each marker.
	 */
	private static final String TAG_RESULTS = "results";
	private static final String TAG_NAME = "name";
	private static final String TAG_VICINITY = "vicinity";
	private static final String TAG_ID = "id";
	private static final String TAG_INFO = "des";
	int arrayLength =0;
	/**
	 * Radius sent as the last path segment of the places request; 10 by default.
	 */
	float number = 10;
	Double latitude;
	Double longitude;
	private static final String TAG_GEO = "geometry";
	private static final String TAG_LOC = "location";
	 private static final String TAG_LAT = "lat";
	 /**
	  * Key of the second coordinate in each place's location object, which dataBind uses as
	  * longitude.
	  */
	 private static final String TAG_LOG = "log";
	static JSONObject jObj = null;
	static JSONObject json = null;
	static JSONObject c = null;
	/**
	 * Used by the dialog builders and the layout inflater, so they always get this activity.
	 */
	final Context context = this; 
	/**
	 * Place id saved when a popup opens and appended to the phone lookup request; each new popup
	 * overwrites it.
	 */
	String phone;
	ProgressDialog progressDialog;
	   Location location;
	  private LocationManager locationManager;
	int idl;
	 /**
	  * Passed to requestLocationUpdates, but updates are removed after the first fix, so only that
	  * first fix matters.
	  */
	 private static final long MIN_TIME = 400;
	    private static final float MIN_DISTANCE = 1000; // In Meters
	/**
	 * Degrees subtracted from both coordinates per result index in dataBind; the result at index 3
	 * moves by 0.00006 in each.
	 */
	static final float COORDINATE_OFFSET = 0.00002f;
	String id1="";
	    JSONArray results = null;
	    /**
	     * Rebuilt on every dataBind; backs the list in showPopUp and the description lookup in
	     * initiatePopupDialogForListItem.
	     */
	    ArrayList<ObjectItem> ObjectItemData = new ArrayList<ObjectItem>();
	String[] title1;
	AlertDialog alertDialogStores;
	ProgressDialog mProgressDialog;
	Handler updateBarHandler;
	HashMap<String, String> markerLocation;
	int MAX_NUMBER_OF_MARKERS = 0;
	ConnectionDetector cd;
	/**
	 * Set once in onCreate; dataBind reads it to choose between loading and finishing.
	 */
	Boolean isInternetPresent = false;
	ProgressDialog pgd;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// getMap can return null when the map can't be shown; then the activity only shows a toast
		// and sets nothing else up.
		mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		
		if(mMap == null)
		{
			Toast.makeText(MainActivity.this, "Google Map Not Available ", Toast.LENGTH_LONG).show();
		}
		else
		{
			 cd = new ConnectionDetector(getApplicationContext());
			 isInternetPresent = cd.isConnectingToInternet();
		        if (isInternetPresent) {
		        	
		        	// Indeterminate loading dialog that stays up until dataBind finishes or a
		        	// provider-disabled dialog replaces it.
		        	pgd = ProgressDialog.show(this, "", "Loading...", true);
					pgd.setMax(10);
		        	
			        locationManager = null;
					boolean gps_enabled = false;
					boolean network_enabled = false;
						
				    if(locationManager == null) 
				    	locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

			     // Each provider check has its own try so that a failure just leaves that flag
			     // false.
			     try{
			          gps_enabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			     } catch(Exception ex){}
			     try{
			          network_enabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			     } catch(Exception ex){}
			     
			     String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			     // Only a toast: registration below still goes ahead even when no provider is on.
			     if(locationProviders == null || (!gps_enabled && !network_enabled && locationProviders.equals("")))
			     {
			    	 	Toast.makeText(MainActivity.this, "Location not enabled",Toast.LENGTH_SHORT).show();
			     }
			     
				 // Only the network provider is registered, with this activity as listener;
				 // updates end in onLocationChanged after the first fix, or in onDestroy.
				 locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, this);
				 mMap.setMyLocationEnabled(true);
				
				// Routes marker taps to onMarkerClick, which skips the own-location marker.
				mMap.setOnMarkerClickListener(this);
				updateBarHandler =new Handler();
			  
			          }
			       
		        		 else{			 
		        	// No connection: the map still shows the device location, and the
		        	// non-cancelable dialog's OK button finishes the activity.
		        	mMap.setMyLocationEnabled(true);
					Toast.makeText(getBaseContext(), "NetWork Not Available..", Toast.LENGTH_SHORT).show();
			        AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();
			 
			        // Setting Dialog Title
			        alertDialog2.setTitle("No Internet Connection");
			        // Setting Dialog Message
			        alertDialog2.setMessage("You don't have internet Connection");
			        // Setting alert dialog icon
			        alertDialog2.setIcon(R.drawable.error);
			        alertDialog2.setCanceledOnTouchOutside(false);
			        // Setting OK Button
			        alertDialog2.setButton("OK", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	finish();
			            	 
			            }
			        });
			 
			        // Showing Alert Message
			        alertDialog2.show();
					try{
		        		 pgd.dismiss();
		        		 }catch(Exception e)
		        		 {
		        			 e.printStackTrace();
		        		 }
			 
				 }
			
		}
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationManager is only set in the connected branch of onCreate, so the check avoids
		// removing updates that were never registered.
		if(locationManager != null)
			locationManager.removeUpdates(this);
	}

	@SuppressWarnings({"deprecation" })
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The list item opens the loaded places as a list and exit finishes; the method returns
		// true for every item.
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId()){
		
		case R.id.list1:
					showPopUp();
					break;
		case R.id.exit:
			finish();
			break;
			
		}
		return true;
	}


	@Override
	public void onLocationChanged(Location location) {
		// This toast appears on every fix, but updates are removed below, so normally once.
		Toast.makeText(MainActivity.this, "On Location Changed Called",Toast.LENGTH_SHORT).show();
		if(mMap == null)
		{
			Toast.makeText(MainActivity.this, "Google Map Not Available ", Toast.LENGTH_LONG).show();
		}
		else
		{
	       // Centres on the fix at zoom level 14.
	       CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f);
	       mMap.animateCamera(cameraUpdate);
	       // Stopping updates here means places load once per activity start; later movement never
	       // triggers a reload.
	       locationManager.removeUpdates(this);
	       mMap.setMyLocationEnabled(true);
	       // Stored so dataBind can read the coordinates and so onProviderDisabled stops prompting
	       // once a fix exists.
	       this.location =location;
	       dataBind(number);
			
		}
    }

	
	    /**
	     * Rebuilds the markers and ObjectItemData from the places service for the stored location
	     * and the given radius, running on the calling thread; without a connection it shows a
	     * toast and finishes the activity.
	     */
	    public void dataBind(float number){
	    	// Cleared first so the list never mixes items from two loads.
	    	ObjectItemData.clear();
	    	if (marker != null){
	    		marker.remove();
	    		// mMap.clear also removes the own-location marker, which is added again just
	    		// below.
	    		mMap.clear();
	    		}
	    	if(isInternetPresent)
	    	{
		        latitude = location.getLatitude();
		        longitude = location.getLongitude();
		        LatLng l2 = new LatLng(latitude, longitude);
		        // Its title is the exact string onMarkerClick compares against to skip the popup
		        // for this marker.
		        mMap.addMarker(new MarkerOptions()
		        .position(l2)
		        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ownlocation))
		        .title("My Location 123452"));
		    	JSONParser jParser = new JSONParser();
		    	// Path ends with latitude,longitude then the radius; for 12.5, 77.6 and radius 10
		    	// it ends in 12.5,77.6/10.0, since the float prints with a decimal.
		    	String geturl = "http://places.example/CustomerPlaces/get/Customer/Places/"+latitude+","+longitude+"/"+ number;
		    	try {
		        	
		    			json = jParser.getJSONFromUrl(geturl);
		    			// A missing results key or any bad field in a record throws JSONException,
		    			// which ends the loop; markers and items added before that stay.
		    			results = json.getJSONArray(TAG_RESULTS);
		    			arrayLength = results.length();
		    			int i;
		    			for(  i = 0; i < results.length(); i++){
			    			
			    				c = results.getJSONObject(i);
			    				MAX_NUMBER_OF_MARKERS = results.length();
			    				String id = c.getString(TAG_ID);
			    				// The id must be a decimal integer string; this int is what list
			    				// rows and initiatePopupDialogForListItem match on.
			    				int id1 = Integer.parseInt(id);
			    				String title = c.getString(TAG_NAME);
			    				String des = c.getString(TAG_VICINITY);
			    				// Removes the Pin: label and turns line breaks into spaces so the
			    				// description is one line in the list and popup.
			    				des = des.replace("Pin:", "");
			    				des = des.replace("\n", " ");
			    				
			    				JSONObject geo = c.getJSONObject(TAG_GEO);
			    				JSONObject location = geo.getJSONObject(TAG_LOC);
			    				String loc = location.getString(TAG_LAT);
			    				String log = location.getString(TAG_LOG);
			    				
			    				Double lat1 = Double.parseDouble(loc);
			    				Double log1 = Double.parseDouble(log);
			    				// Every entry gets a marker, each shifted a little so they don't overlap
			            		   lat1=lat1-(i*COORDINATE_OFFSET);
			            		   // Index 0 keeps its position; index 2 moves 0.00004 degrees
			            		   // south and west, so places sharing a point stay separately
			            		   // tappable.
			            		   log1=log1-(i*COORDINATE_OFFSET);
			    				
			    				LatLng latlng  =new LatLng(lat1,log1);
			            	   try
			            	   {
			            		   
			            		   ObjectItemData.add(new ObjectItem(id1, title,des));
			            	   }
			            	   catch(Exception e)
			            	   {
			            		   Toast.makeText(getBaseContext(), e.getStackTrace().toString(), Toast.LENGTH_SHORT).show();

			            		   Log.e("MYAPP", "exception", e);
			            	   }
			            	   
			                    // The snippet carries the id raw and the description quoted as
			                    // JSON, so initiatePopupDialog can parse it back; id 7 with
			                    // description Main St gives {"id":7,"des":"Main St"}.
			                    marker = mMap.addMarker(new MarkerOptions()
					                    .position(latlng)
					                    .title(title)
					                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.markericon))
					                    .snippet("{\"id\":"+id+",\"des\":" + JSONObject.quote(des) + "}"));
			           }    					                    
						} catch (JSONException e) {
							e.printStackTrace();
						}
		    	 
		    		// Reached after success or after a JSON failure, so the loading dialog closes
		    		// either way.
		    		try{
		        		 pgd.dismiss();
		        		 }catch(Exception e)
		        		 {
		        			 e.printStackTrace();
		        		 }
		    	}
		    	
		    else{
		        	Toast.makeText(getBaseContext(), "No Network Connection.. ", Toast.LENGTH_SHORT).show();
		    		// closing dialog
		        	try{
		        		 pgd.dismiss();
		        		 }catch(Exception e)
		        		 {
		        			 e.printStackTrace();
		        		 }
		    		finish();
				
			    	}
	}
	
	

	private String[] coordinateForMarker(float lat, float lng)
	   {
	   String[] location = new String[2];
	   for (int i = 0; i <= MAX_NUMBER_OF_MARKERS; i++) {
	       if ( ! mapAlreadyHasMarkerForLocation(String.valueOf(lat + i*COORDINATE_OFFSET) + ","
	               + String.valueOf(lng + i*COORDINATE_OFFSET)))
	       {
	           location[0] = String.valueOf(lat + i*COORDINATE_OFFSET);
	           location[1] = String.valueOf(lng + i*COORDINATE_OFFSET);
	           break;
	       }
	       else if (i != 0
	               && ! mapAlreadyHasMarkerForLocation(String.valueOf(lat - i*COORDINATE_OFFSET) + ","
	               + String.valueOf(lng- i*COORDINATE_OFFSET) ))
	       {
	           location[0] = String.valueOf(lat - i*COORDINATE_OFFSET);
	           location[1] = String.valueOf(lng - i*COORDINATE_OFFSET);
	           break;
	       }
	   }
	   return location;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Returning true and hiding the window keeps the map's default info window from opening;
		// the popup dialog replaces it.
		marker.hideInfoWindow();
		String info = marker.getSnippet();
		String title = marker.getTitle();
		try {
			if(!title.equals("My Location 123452"))
			{
				initiatePopupDialog(info, title);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		  
		return true;
	}



	@Override
	public void onProviderDisabled(String provider) {
		// Only acts before the first fix; once a location is stored, disabling a provider changes
		// nothing.
		if(location == null)
		{
			Toast.makeText(MainActivity.this, "Provider Disabled",Toast.LENGTH_SHORT).show();
			// pgd exists here because updates are only registered in the branch of onCreate that
			// creates it.
			pgd.dismiss();
			AlertDialog.Builder dialog = new AlertDialog.Builder(context); 	 
			  // Not cancelable, so the user must either open the location settings or finish the
			  // activity.
			  dialog.setCancelable(false); 
			  dialog.setMessage(context.getResources().getString(R.string.gps_network_not_enabled)); 
			  dialog.setPositiveButton(context.getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() { 
			  @Override
			  public void onClick(DialogInterface dialogInterface, int which) { 
			     //this will navigate user to the device location settings screen 
			     Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
			           context.startActivity(myIntent);
			           
			     } 
			  }); 
		
			  dialog.setNegativeButton(context.getString(R.string.Cancel), new DialogInterface.OnClickListener() { 

			    @Override 
			  public void onClick(DialogInterface dialogInterface, int which) { 
			    	finish();
			   } 
			  }); 
				 
			  dialog.show();
			
		}
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		Toast.makeText(MainActivity.this, "Provider Enabled",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		    Toast.makeText(MainActivity.this, "Provider Changed",Toast.LENGTH_SHORT).show();
		
	}
	private boolean mapAlreadyHasMarkerForLocation(String location)
	{
	   return markerLocation.containsValue(location);
	}
	
public void showPopUp()
{
		
		// Takes a snapshot of the current items; before the first load the list is empty.
		ObjectItem[] arr =  ObjectItemData.toArray(new ObjectItem[ObjectItemData.size()]);
		
	    ArrayAdapterItem adapter = new ArrayAdapterItem(this, R.layout.list_view_row_item, arr);
	    ListView listViewItems = new ListView(this);
	    listViewItems.setAdapter(adapter);
	    listViewItems.setOnItemClickListener(new OnItemClickListenerListViewItem());

	    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    
		// Kept in a field so a row click can close it after opening the detail popup.
		alertDialogStores = builder1.setView(listViewItems).setTitle("List").show();
		
}

/**
 * Row clicks read the title from textViewItem's text and the place id from its tag, so the row
 * adapter has to set that tag to a decimal id.
 */
public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener
{
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        Context context = view.getContext();
        TextView textViewItem = ((TextView) view.findViewById(R.id.textViewItem));
        String listItemText = textViewItem.getText().toString();
        String listItemId = (textViewItem.getTag()).toString();
        int id2  = Integer.parseInt(listItemId);
        initiatePopupDialogForListItem(id2,listItemText);
        // Close Pop up 
        ((MainActivity) context).alertDialogStores.cancel();
	}
} 

/**
 * Opens the detail popup for a marker; info must be the snippet JSON written by dataBind, or a
 * JSONException is thrown before anything is shown.
 */
private void initiatePopupDialog(String info, String tt) throws JSONException
{
	LayoutInflater layoutInflater = LayoutInflater.from(context); 
	 View promptsView = layoutInflater.inflate(R.layout.screen_popup, null);

	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	alertDialogBuilder.setView(promptsView); 
	
	alertDialogBuilder.setTitle("");
	View v1 = promptsView.findViewById(R.id.view1); 
	TextView titletxt = (TextView) promptsView.findViewById(R.id.txtView);
	
	// A title of 0 counts as no title: the text stays empty and the separator view goes
	// transparent.
	if(!(tt.equals("0")))
	{	 	
		
		 		titletxt.setText(tt);
	}
	else{
		v1.setBackgroundColor(Color.TRANSPARENT);
	}
	
	JSONObject jsone = new JSONObject(info);
	// phone and id1 both get the place id from the snippet.
	phone = jsone.getString(TAG_ID);
	String desc1 = jsone.getString(TAG_INFO);
	
	Log.e("Desc", desc1);
	id1  = jsone.getString(TAG_ID);
	TextView desc = (TextView) promptsView.findViewById(R.id.txtView2);
	
	desc.setText(desc1+"\n");
	
	ImageButton btnCallPopup = (ImageButton) promptsView.findViewById(R.id.makeCall);
	btnCallPopup.setOnClickListener(new View.OnClickListener(){ 

		@Override
		public void onClick(View v) 
		{
			try
			{
				// The call button shows a loading dialog, fetches the number for the place id on
				// this thread, closes the dialog, then dials tel: followed by the returned text;
				// any failure is only printed.
				ProgressDialog pdphone = ProgressDialog.show(MainActivity.this, "", "Loading...", true);
				JSONParserPhone jParser = new JSONParserPhone();
				String geturl1 = "http://places.example/CustomerPlaces/get/Customer/Places/"+phone;
				StringBuilder json3 = jParser.getJSONFromUrl(geturl1);
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				
				 try{
		        		 pdphone.dismiss();
		        		 }catch(Exception e)
		        		 {
		        			 e.printStackTrace();
		        		 }
				callIntent.setData(Uri.parse("tel:" + json3));
				startActivity(callIntent);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			 
		}
	});
	 
	 AlertDialog alertDialog = alertDialogBuilder.create();
	 // The dialog window sizes to its content, while the activity window is set to fill the
	 // screen.
	 alertDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	 getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	 // requestWindowFeature has to come before show, since window features can't be requested
	 // after the content is set up.
	 alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 alertDialog.show();
	 alertDialog.setCanceledOnTouchOutside(true);
	 
}
/**
 * Same popup as initiatePopupDialog, but for list rows: the description comes from ObjectItemData
 * by id, and an empty title, not 0, hides the title area.
 */
public void initiatePopupDialogForListItem(int lid, String tt)
{
	LayoutInflater layoutInflater = LayoutInflater.from(context); 
	 View promptsView = layoutInflater.inflate(R.layout.screen_popup, null);

	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	alertDialogBuilder.setView(promptsView); 
	
	alertDialogBuilder.setTitle("");
	View v1 = promptsView.findViewById(R.id.view1); 
	TextView titletxt = (TextView) promptsView.findViewById(R.id.txtView);
	TextView desc1 = (TextView) promptsView.findViewById(R.id.txtView2);
	phone = ""+lid;
	// No break: with duplicate ids the last match sets the text, and with no match the layout's
	// default text stays.
	for (ObjectItem l1 : ObjectItemData)
	{
		if(lid == (l1.getid()))
		{
			desc1.setText(l1.getdes());
		}
	}
	if(tt.equals("")){
		v1.setBackgroundColor(Color.TRANSPARENT);
		}
		else
		{
			titletxt.setText(tt);
		}
		
	ImageButton btnCallPopup = (ImageButton) promptsView.findViewById(R.id.makeCall);
	btnCallPopup.setOnClickListener(new View.OnClickListener(){ 
		

		@Override
		public void onClick(View v) 
		{
			 try{
		        	 // Same call flow as the marker popup, using the id saved in phone when this
		        	 // popup opened.
		        	 ProgressDialog pdph =	ProgressDialog.show(MainActivity.this, "", "Loading...", true);
			 
			JSONParserPhone jParser = new JSONParserPhone();
			String geturl1 = "http://places.example/CustomerPlaces/get/Customer/Places/"+phone;
			StringBuilder json3 = jParser.getJSONFromUrl(geturl1);
			 
			try
			{
			
				pdph.dismiss();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + json3));
			startActivity(callIntent);
		}
		 catch (Exception e) {
			e.printStackTrace();	
		 	}
		}
		
	});
	 
	 AlertDialog alertDialog = alertDialogBuilder.create();
	 alertDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	 getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	 alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 alertDialog.show();
	 alertDialog.setCanceledOnTouchOutside(true);
	 
}

	}
