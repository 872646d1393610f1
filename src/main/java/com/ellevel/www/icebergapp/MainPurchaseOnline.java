/*
 * Downloads a ranking list and shows it in a vertical RecyclerView. onCreate sets up the list and
 * starts BackgroundTask only when a connection is active, so offline the list stays empty and no
 * message appears. The task shows a spinner, fetches the response text off the main thread, and
 * hands it to updatemydata on the main thread. updatemydata turns the "preboardonline" array into
 * PreboardOnlineList rows numbered from 1 and attaches a new Preboardadapteronline.
 */
package com.ellevel.www.icebergapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tomer.fadingtextview.FadingTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPurchaseOnline extends AppCompatActivity  {

    private RecyclerView recyclerView;      //expand the functionality of listview
    private RecyclerView.Adapter adapter;
    private String Expirydatestring;
    public static String globalPreferenceName = "com.fenvevio.www.equatorapp";
    private FadingTextView FTV ;
    boolean expired;
    boolean access;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 1000*60*60*24 = 86,400,000 milliseconds. The product is computed in int and fits well below
     * Integer.MAX_VALUE.
     */
    private final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Rebuilt as a new list on every updatemydata call and handed to the adapter created there.
     */
    public List<PreboardOnlineList> listofCompetences;
    boolean newinstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpurchase);
        getPreferences(MODE_PRIVATE);

//start with no expired
        expired = false;
        newinstall = false;
getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.purchase_recycleview);
        // false because the list's contents, and so its size, arrive later from the download.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainPurchaseOnline.this);
        recyclerView.setLayoutManager(layoutManager);

        dbadapter dba2 =new dbadapter(this);
        dba2.openDB();

        // Offline, no task runs and the RecyclerView keeps no adapter.
        if (isNetworkAvailable()){
            new BackgroundTask().execute();
        }

    }



    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * myProgressDialog is created in onPreExecute and hidden in onPostExecute on failure, or in
     * updatemydata. JSON_STRING holds each line during the read.
     */
    AlertDialog alertDialog;
    ProgressDialog dialog;
    String JSON_STRING;
    ProgressDialog myProgressDialog;
    String forall;
    class BackgroundTask extends AsyncTask<Void, Integer, String> {

        String json_url;

        @Override
        protected void onPreExecute() {

            dbadapter dbp = new dbadapter(MainPurchaseOnline.this);
            dbp.openDB();
            // The stored view type is only logged here; it does not affect which URL is used.
            String viewval = dbp.loadmyviewtype();
            Log.d("UPDATESTATUS",viewval);

                // The same endpoint is used for every view type.
                json_url = "http://www.quizserver.example/app/refreshrank.php";


            myProgressDialog = new ProgressDialog(MainPurchaseOnline.this);
            myProgressDialog.setMessage("Loading Contents...");
            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            myProgressDialog.show();


        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Reads the whole body line by line, restoring newlines and trimming the end. Any
                // IOException is logged and returns null.
                URL url = new URL(json_url);
                HttpURLConnection httpImageGetter = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpImageGetter.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while ((JSON_STRING = bufferedReader.readLine()) != null) {
                    stringBuilder.append(JSON_STRING + "\n");

                }
                bufferedReader.close();
                inputStream.close();
                httpImageGetter.disconnect();
                return stringBuilder.toString().trim();
            } catch (IOException e) {
                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // download failed, nothing to parse
            if (result == null) {
                // A failed download only hides the spinner; no dialog is shown.
                myProgressDialog.hide();
                return;
            }
            updatemydata(result);


        }
    }


    //start of updating data
    private void updatemydata(String json){
        try{
            JSONObject jsonObject = new JSONObject(json);
            // Expects a "preboardonline" array whose elements carry USERNAME, AVERAGE, DATEANDTIME
            // and SESSION as strings. A missing key throws JSONException and drops the whole list.
            JSONArray jsonArray = jsonObject.getJSONArray("preboardonline");
            listofCompetences = new ArrayList<PreboardOnlineList>();
            if(jsonArray.length()>0){

                int qti = 0;

                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject jo = jsonArray.getJSONObject(i);

                    //get the count
                    qti++;
                    Log.d("SHOWLOADING:",("VALUE: "+ String.valueOf(qti)));
                    Log.d("SHOWLOADING:",("USERNAME: "+ jo.getString("USERNAME").toString()));



                    PreboardOnlineList cc = new PreboardOnlineList(String.valueOf(qti),jo.getString("USERNAME").toString(),jo.getString("AVERAGE").toString(),jo.getString("DATEANDTIME").toString(),jo.getString("SESSION").toString());
                    listofCompetences.add(cc);


                }
                myProgressDialog.hide();
                // Whenever the array is non-empty this list is non-empty too, so an adapter is
                // set. A repeat call replaces the previous adapter.
                if(listofCompetences.size() > 0){
                    adapter = new Preboardadapteronline(listofCompetences,MainPurchaseOnline.this);
                    recyclerView.setAdapter(adapter);

                }




            }else{
                // An empty array shows an error dialog and leaves any earlier adapter in place.
                myProgressDialog.hide();

                final SweetAlertDialog pDialog = new SweetAlertDialog(MainPurchaseOnline.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("No data Update!!");
                pDialog.setContentText("No Data update");

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();

            }

        }catch (JSONException e){
            // Invalid JSON or a missing field hides the spinner and shows the same title as the
            // empty case.
            e.printStackTrace();
            myProgressDialog.hide();
            new SweetAlertDialog(MainPurchaseOnline.this, SweetAlertDialog.ERROR_TYPE).setTitleText("No data Update!!").show();
        }

    }



}
