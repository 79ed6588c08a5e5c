/*
 * Shows an exit screen with a native ad and a grid of nine promoted apps, plus buttons to quit the
 * process or go back to MainActivity. onCreate inflates the layout and passes the ad container to
 * getSize, which waits for the first layout pass. It then sizes the ad in dp from the container's
 * measured pixels, re-inflates the layout and wires every view. The GetApps task fetches the app
 * list off the UI thread through Commonmethods and hands it to setupApps, which stores each app's
 * link as the tag of its image view. Each image and its caption open that tag as a URI, so the
 * grid only becomes clickable once setupApps has filled it.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import utils.AppsBean;
import utils.Commonmethods;

public class ExitAppActivity extends Activity {


    /**
     * Nine image slots, one per promoted app; after setupApps each one's tag holds its app link,
     * and click handlers read the link back from there.
     */
    ImageView img_app1,img_app2,img_app3,img_app4,img_app5,img_app6,img_app7,img_app8,img_app9;
    /**
     * Caption slots paired by number with the image slots; they show titles but hold no link of
     * their own, so their clicks read the tag of the matching image.
     */
    TextView txt_app1,txt_app2,txt_app3,txt_app4,txt_app5,txt_app6,txt_app7,txt_app8,txt_app9;
    /**
     * Created inside the layout callback, not at construction, so it stays null until the first
     * layout pass; GetApps depends on it being set before execute is called.
     */
    Commonmethods commonmethods=null;

    /**
     * Starts as an empty list so setupApps always gets a non-null list, even if the background
     * fetch fails; the background thread replaces it and onPostExecute reads it back on the UI
     * thread.
     */
    ArrayList<AppsBean> appsbeanArrayList =new ArrayList<AppsBean>();

    /**
     * Stays null until getSize's layout callback runs, which is why onDestroy checks it before
     * calling destroy.
     */
    private NativeExpressAdView mNativeExpressAdView;

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen: it starts MainActivity and finishes this one, the
        // same path as the btn_no button.
        startActivity(new Intent(ExitAppActivity.this,MainActivity.class));
        finish();
    }

    /**
     * Defers all screen setup until the given view has been measured, because getWidth and
     * getHeight return 0 before the first layout pass; the ad size is derived from those measured
     * values.
     */
    public void getSize(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering first makes the body run once; without it, the setContentView call
                // below would trigger more layout passes and run this setup again, inflating the
                // layout and creating another ad each time.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width  = view.getWidth();
                int height = view.getHeight();

                // The native ad is sized to fill the measured container, in dp
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Pixels are divided by density to get dp, which is the unit AdSize takes; for
                // example 1080 px wide at density 3.0 gives 360 dp, and 750 px high gives 250 dp.
                float dpWidth = width / displayMetrics.density;
                float dpHeight = height / displayMetrics.density;
                // The cast truncates toward zero, so 1081 px at density 3.0 (360.33 dp) becomes
                // 360, keeping the ad no larger than the measured container.
                int adWidth=(int)dpWidth;
                int adHeight=(int)dpHeight;

                // A plain vertical wrapper holds the ad so it can be built before the layout is
                // re-inflated and then attached to the new container in one addView.
                final LinearLayout linearLayout=new LinearLayout(ExitAppActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                // Built with the application context rather than this activity, and its size and
                // ad unit id are set before loadAd, since the request uses them.
                mNativeExpressAdView = new NativeExpressAdView(getApplicationContext());
                mNativeExpressAdView.setAdSize(new AdSize(adWidth,adHeight));
                mNativeExpressAdView.setAdUnitId(getResources().getString(R.string.admob_native));

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // Marks the emulator as a test device, so requests from an emulator are served
                // test ads; real devices get a normal request.
                adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
                linearLayout.addView(mNativeExpressAdView);
                // Loading starts before the wrapper is attached to the screen; the ad view then
                // shows whatever arrives once it is added to llAd below.
                mNativeExpressAdView.loadAd(adRequestBuilder.build());

                // Inflates a fresh copy of the same layout; every findViewById below, including
                // llAd, resolves against this new tree, not the one measured in onCreate.
                setContentView(R.layout.activity_exit_app);

                LinearLayout llAd = (LinearLayout) findViewById(R.id.llAd);
                llAd.addView(linearLayout);

                // Must come before GetApps is executed, because doInBackground calls getAppsList
                // on this instance.
                commonmethods=new Commonmethods(ExitAppActivity.this);

                img_app1=(ImageView)findViewById(R.id.btn_app1);
                img_app2=(ImageView)findViewById(R.id.btn_app2);
                img_app3=(ImageView)findViewById(R.id.btn_app3);
                img_app4=(ImageView)findViewById(R.id.btn_app4);
                img_app5=(ImageView)findViewById(R.id.btn_app5);
                img_app6=(ImageView)findViewById(R.id.btn_app6);
                img_app7=(ImageView)findViewById(R.id.btn_app7);
                img_app8=(ImageView)findViewById(R.id.btn_app8);
                img_app9=(ImageView)findViewById(R.id.btn_app9);

                txt_app1=(TextView)findViewById(R.id.txt_app1);
                txt_app2=(TextView)findViewById(R.id.txt_app2);
                txt_app3=(TextView)findViewById(R.id.txt_app3);
                txt_app4=(TextView)findViewById(R.id.txt_app4);
                txt_app5=(TextView)findViewById(R.id.txt_app5);
                txt_app6=(TextView)findViewById(R.id.txt_app6);
                txt_app7=(TextView)findViewById(R.id.txt_app7);
                txt_app8=(TextView)findViewById(R.id.txt_app8);
                txt_app9=(TextView)findViewById(R.id.txt_app9);

                // Runs asynchronously, so the listeners below are attached before any app data
                // exists; until setupApps runs, each image's tag is null.
                new GetApps().execute();

                // Opens the slot's link through an ACTION_VIEW intent; if the tag is still null,
                // toString throws a NullPointerException, and if no app can handle the URI,
                // startActivity throws, and both end in the catch with no visible effect.
                img_app1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app1.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                // The caption click deliberately reads img_app1's tag, so tapping the title or the
                // icon opens the same link; slots 2 to 9 below follow this same pattern.
                txt_app1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app1.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app2.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app2.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app3.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app3.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app4.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app4.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app5.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app5.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app6.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app6.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app7.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app7.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app8.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app8.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                img_app9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app9.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                txt_app9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String link=img_app9.getTag().toString();
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(link));
                            startActivity(i1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                // Declining to exit returns to MainActivity and finishes this screen, matching
                // onBackPressed.
                findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ExitAppActivity.this,MainActivity.class));
                        finish();
                    }
                });
                findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finish closes the activity and System.exit(0) then ends the whole
                        // process, so onDestroy and any other cleanup may not get to run.
                        finish();
                        System.exit(0);
                    }
                });
            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first inflation exists only so llAd can be measured; getSize later replaces the
        // content view with a new copy.
        LinearLayout llAdds;
        setContentView(R.layout.activity_exit_app);

        llAdds = (LinearLayout) findViewById(R.id.llAd);
        // Registers the layout listener; no views besides llAd are looked up here, so none of the
        // fields are set when onCreate returns.
        getSize(llAdds);

    }

    @Override
    protected void onDestroy() {
        // The ad view exists only if a layout pass happened before this activity was destroyed,
        // hence the null check.
        if (mNativeExpressAdView != null) {
            mNativeExpressAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads the app list off the UI thread and applies it on the UI thread; the two steps talk
     * only through the appsbeanArrayList field.
     */
    private class GetApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                // If getAppsList throws, the field keeps its previous value, which on the first
                // run is the empty list, and setupApps then fails at the first get and shows
                // nothing.
                appsbeanArrayList = commonmethods.getAppsList();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                // Runs on the UI thread, which is required because setupApps sets tags and text on
                // views and starts image loads.
                setupApps(appsbeanArrayList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the nine slots from the first nine list entries in order; it needs at least nine
     * items, and with fewer, the first missing index throws and the catch stops it, so earlier
     * slots stay filled and later ones keep no tag or title. For example, a list of 5 fills slots
     * 1 to 5, and get(5) throws before slot 6 is touched.
     */
    public void setupApps(ArrayList<AppsBean> appsbeanList){
        try{
            // The tag set here is the only place the click handlers get their link from, so each
            // slot's tag must be set for its clicks to open anything.
            img_app1.setTag(appsbeanList.get(0).getAppLink());
            txt_app1.setText(appsbeanList.get(0).getAppTitle());
            // Ion shows the preview drawable while the image loads and switches to the error
            // drawable if the load fails, so each slot always shows some image.
            Ion.with(img_app1).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(0).getAppImage());

            img_app2.setTag(appsbeanList.get(1).getAppLink());
            txt_app2.setText(appsbeanList.get(1).getAppTitle());
            Ion.with(img_app2).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(1).getAppImage());

            img_app3.setTag(appsbeanList.get(2).getAppLink());
            txt_app3.setText(appsbeanList.get(2).getAppTitle());
            Ion.with(img_app3).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(2).getAppImage());

            img_app4.setTag(appsbeanList.get(3).getAppLink());
            txt_app4.setText(appsbeanList.get(3).getAppTitle());
            Ion.with(img_app4).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(3).getAppImage());

            img_app5.setTag(appsbeanList.get(4).getAppLink());
            txt_app5.setText(appsbeanList.get(4).getAppTitle());
            Ion.with(img_app5).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(4).getAppImage());

            img_app6.setTag(appsbeanList.get(5).getAppLink());
            txt_app6.setText(appsbeanList.get(5).getAppTitle());
            Ion.with(img_app6).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(5).getAppImage());

            img_app7.setTag(appsbeanList.get(6).getAppLink());
            txt_app7.setText(appsbeanList.get(6).getAppTitle());
            Ion.with(img_app7).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(6).getAppImage());

            img_app8.setTag(appsbeanList.get(7).getAppLink());
            txt_app8.setText(appsbeanList.get(7).getAppTitle());
            Ion.with(img_app8).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(7).getAppImage());

            img_app9.setTag(appsbeanList.get(8).getAppLink());
            txt_app9.setText(appsbeanList.get(8).getAppTitle());
            Ion.with(img_app9).placeholder(R.drawable.preview_img).error(R.drawable.error_img).load(appsbeanList.get(8).getAppImage());

        }catch (Exception ex){
            // Any failure, such as a short list or a null entry, ends here and leaves the
            // remaining slots untouched.
            ex.toString();
        }

    }
}
