/*
 * Robolectric tests that drive MainActivity against a local PlacesServer. The server is started
 * once on a free port, and each test routes plain HTTP through it as a proxy, turns on the network
 * location provider and creates the activity. Helpers switch the provider, deliver a fixed
 * location, click dialog buttons and then idle the main looper, so posted work has run before
 * anything is asserted. Map state is read from the stub GoogleMap's public markers, camera and
 * listener fields; dialogs, toasts and started intents are read from Robolectric shadows.
 */
package eprs.smartbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static String port;

	@BeforeClass
	public static void startPlacesServer() throws Exception {
		// Binding port 0 lets the system pick a free port; the socket is closed again so
		// PlacesServer can bind that number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = String.valueOf(socket.getLocalPort());
		}
		// The data file path is relative to the working directory, and nothing here stops the
		// server, so all tests share it.
		PlacesServer.main(new String[] {port, "stubs/places/places.tsv"});
	}

	MainActivity activity;

	@Before
	public void start() {
		// HttpURLConnection follows these system properties, so the app's requests reach the local
		// server whatever host its URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider is on before the activity starts; tests switch it later through provider().
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// setupActivity runs create, start and resume, so the activity's startup work has happened
		// before each test.
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	GoogleMap map() {
		// The stub fragment returns the same GoogleMap every time, so later calls see the markers
		// added earlier.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	ShadowLocationManager locationManager() {
		return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Idling the main looper runs the work the click posted, such as finishing or starting an
	 * activity, before the caller asserts.
	 */
	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void provider(boolean enabled) {
		locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Delivers a network fix at 13.0827, 80.2707 to the registered listeners; the places the tests
	 * expect are those within the activity's search radius of this point.
	 */
	void locationFix() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(13.0827);
		fix.setLongitude(80.2707);
		fix.setTime(System.currentTimeMillis());
		locationManager().simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Marker order is insertion order: the activity's own location first, then the places in the
	 * server's reply order, which follows the data file.
	 */
	List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map().markers) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * Checks whatever dialog was shown last; the name must match exactly, while the description is
	 * trimmed before it is compared.
	 */
	void assertPopup(String name, String description) {
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals(name, ((TextView) popup.findViewById(R.id.txtView)).getText().toString());
		assertEquals(description, ((TextView) popup.findViewById(R.id.txtView2)).getText().toString().trim());
	}

	/**
	 * The shadow only records the CALL intent, so no call is placed.
	 */
	void assertCall(String number) {
		ShadowDialog.getLatestDialog().findViewById(R.id.makeCall).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void startShowsLoadingAndAsksTheNetworkProvider() {
		assertTrue(activity.pgd.isShowing());
		assertEquals("Loading...", shadowOf(activity.pgd).getMessage());
		// Exactly one listener, so the activity subscribes to the network provider once.
		assertEquals(1, locationManager().getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
	}

	@Test
	public void noConnectionShowsDialogWhoseOkCloses() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports offline; a second activity is created
		// so it starts in that state.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void providerOffBeforeAFixOffersSettingsOrCancel() {
		// The provider goes off before any fix arrives; the positive button must open the location
		// settings screen.
		provider(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Location is not enabled", shadowOf(dialog).getMessage());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// Turning it back on gives a toast, and turning it off again brings the dialog back; only
		// its negative button finishes the activity.
		provider(true);
		assertEquals("Provider Enabled", ShadowToast.getTextOfLatestToast());
		provider(false);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitCloses() {
		shadowOf(activity).clickMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fixCentresMapAndMarksEveryPlaceInRange() {
		locationFix();
		assertEquals(13.0827, map().camera.target.latitude, 0);
		assertEquals(80.2707, map().camera.target.longitude, 0);
		// Four markers: the own-location marker followed by the three places in range, in file
		// order.
		assertEquals(List.of("My Location 123452", "Fresh Mart", "City Bazaar", "Green Grocers"), titles());
		// ObjectItemData holds only the places, never the own-location marker, so it has 3
		// entries, not 4.
		assertEquals(3, activity.ObjectItemData.size());
		assertFalse(activity.pgd.isShowing());
	}

	@Test
	public void unreadableReplyLeavesNoPlaceMarkers() throws Exception {
		// Once this socket is closed nothing listens on its port, so the places request fails; the
		// own-location marker remains and the loading dialog is still dismissed.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		locationFix();
		assertEquals(List.of("My Location 123452"), titles());
		assertFalse(activity.pgd.isShowing());
	}

	@Test
	public void listShowsNamesAndATapOpensThatPlacesPopupWithItsCall() {
		locationFix();
		shadowOf(activity).clickMenuItem(R.id.list1);
		AlertDialog list = activity.alertDialogStores;
		ListView listView = (ListView) shadowOf(list).getView();
		assertEquals(3, listView.getAdapter().getCount());
		// Row 1 is the second place in server order, City Bazaar; the row's root view is the
		// TextView itself.
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("City Bazaar", ((TextView) row).getText().toString());
		// Position 1 and id 1 are passed, so the list must close and the popup show that place
		// with its own phone number.
		listView.performItemClick(row, 1, 1);
		assertFalse(list.isShowing());
		assertPopup("City Bazaar", "45 Mount Road, Chennai 600006");
		assertCall("04428295678");
	}

	@Test
	public void placeMarkerOpensItsPopupWithItsCallAndMyLocationNone() {
		locationFix();
		GoogleMap.OnMarkerClickListener listener = map().onMarkerClickListener;
		// Index 0 is the own-location marker; tapping it opens no popup, so the latest dialog is
		// still pgd.
		listener.onMarkerClick(map().markers.get(0));
		assertSame(activity.pgd, ShadowDialog.getLatestDialog());
		// Index 3 is the third place, Green Grocers.
		listener.onMarkerClick(map().markers.get(3));
		assertPopup("Green Grocers", "8 Beach Road, Chennai 600005");
		assertCall("04428441122");
	}
}
