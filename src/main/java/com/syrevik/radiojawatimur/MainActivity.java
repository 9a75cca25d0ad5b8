/*
 * Runs the app's main screen: a scrollable list of fixed internet radio stations, a player bar
 * with a play/pause button, and a banner ad. onCreate inflates the layout, starts and loads the
 * ad, binds views with ButterKnife and fills the list from loadStations. A tapped row updates the
 * player bar, then hands the station to the RadioManager and starts it through playOrPause.
 * Playback state comes back as plain String events on the default EventBus. onEvent receives them
 * only between onStart and onStop and maps them to the play/pause icon or an error toast.
 * RadioManager is bound on each resume and unbound on destroy, and the AdView is paused, resumed
 * and destroyed alongside the activity.
 */
package com.syrevik.radiojawatimur;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syrevik.radiojawatimur.player.RadioManager;
import com.syrevik.radiojawatimur.util.StationAdapter;
import com.syrevik.radiojawatimur.util.StationInstancer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the ButterKnife-bound views, the banner ad, the radio controller and the back-press
 * timestamp. All UI callbacks, event handling and lifecycle calls act on this one instance's
 * fields.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * List of stations; its adapter is set at the end of onCreate, and taps on rows arrive in
     * onItemClick through the OnItemClick binding.
     */
    @BindView(R.id.listview)
    ListView listView;

    /**
     * Play/pause button; onEvent swaps its icon to match the playback status, and taps on it go to
     * onClicked.
     */
    @BindView(R.id.playTrigger)
    ImageButton trigger;

    /**
     * Shows the selected station's name; onItemClick also reads it back to decide whether a tapped
     * row is the one already shown.
     */
    @BindView(R.id.stationName)
    TextView stationName;

    @BindView(R.id.stationLogo)
    ImageView stationLogo;

    /**
     * Player bar that onItemClick makes visible once a station has been chosen.
     */
    @BindView(R.id.sub_player)
    View subPlayer;

    /**
     * Opens the Tentang screen; it is looked up with findViewById rather than through ButterKnife.
     */
    private Button btn;
    /**
     * Banner ad; the matching activity callbacks forward pause, resume and destroy to it.
     */
    private AdView adView;

    /**
     * Created once in onCreate; onResume calls bind and onDestroy calls unbind, and the click
     * handlers use it in between.
     */
    RadioManager radioManager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint, because the current time is far above 2000.
     */
    private long backPressedTime=0;


    /**
     * Order matters here. setContentView must come before findViewById and ButterKnife.bind, and
     * bind must run before listView is used at the end, or the bound fields would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the Mobile Ads SDK. The completion listener is empty, so nothing waits for
        // initialization and the ad request below is issued right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adView = findViewById(R.id.adView);
        // Builds a default ad request with no extra options and loads it into the banner; loading
        // is asynchronous and its result is not observed here.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);


        // The about button starts Tentang with a fade-in/fade-out animation;
        // overridePendingTransition must follow startActivity to apply to that transition.
        btn = findViewById(R.id.tombol);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The Intent is built from the application context, but startActivity is called on
            // this activity, so no new-task flag is needed.
            Intent intent = new Intent(getApplicationContext(), Tentang.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        });

        // Binds the annotated fields and the OnClick/OnItemClick handlers to views of the layout
        // inflated above.
        ButterKnife.bind(this);
        // RadioManager.with receives this activity; the returned instance is kept in a field for
        // the activity's whole lifetime.
        radioManager = RadioManager.with(this);

        // The adapter gets the list built by loadStations; onItemClick reads rows back through
        // parent.getItemAtPosition and casts them to StationInstancer.
        ArrayList<StationInstancer> stations = loadStations();
        listView.setAdapter(new StationAdapter(this, stations));
    }

    /**
     * Builds the fixed station catalogue of 81 entries, named station through station80. Each gets
     * a display name, a stream URL and an R.drawable id for its logo, then is appended, and the
     * list order is the order handed to the adapter. To add a station, repeat the same steps with
     * a new variable. The image must stay a drawable id, because onItemClick passes getImage to
     * Picasso's load.
     */
    private ArrayList<StationInstancer> loadStations() {
        final ArrayList<StationInstancer> stations = new ArrayList<>();

        StationInstancer station = new StationInstancer();
        station.setName("RRI Jember Pro1");
        station.setUrl("https://cdnjemberpro1.rri.co.id/web-rrijemberpro1.mp3");
        station.setImage(R.drawable.rrijemberpro1);
        stations.add(station);

        StationInstancer station1 = new StationInstancer();
        station1.setName("RRI Jember Pro2");
        station1.setUrl("https://cdnjemberpro2.rri.co.id/web-rrijemberpro2.mp3");
        station1.setImage(R.drawable.rrijemberpro2);
        stations.add(station1);

        StationInstancer station2 = new StationInstancer();
        station2.setName("RRI Kediri Pro1");
        station2.setUrl("https://cdnkediripro1.rri.co.id/web-rrikediripro1.mp3");
        station2.setImage(R.drawable.rrikediripro1);
        stations.add(station2);

        StationInstancer station3 = new StationInstancer();
        station3.setName("RRI Madiun Pro1");
        station3.setUrl("https://cdnmadiunpro1.rri.co.id/web-rrimadiunpro1.mp3");
        station3.setImage(R.drawable.rrimadiunpro1);
        stations.add(station3);

        StationInstancer station4 = new StationInstancer();
        station4.setName("RRI Madiun Pro2");
        station4.setUrl("https://cdnmadiunpro2.rri.co.id/web-rrimadiunpro2.mp3");
        station4.setImage(R.drawable.rrimadiunpro2);
        stations.add(station4);

        StationInstancer station5 = new StationInstancer();
        station5.setName("RRI Malang Pro1");
        station5.setUrl("https://cdnmalangpro1.rri.co.id/web-rrimalangpro1.mp3");
        station5.setImage(R.drawable.rrimalangpro1);
        stations.add(station5);

        StationInstancer station6 = new StationInstancer();
        station6.setName("RRI Malang Pro2");
        station6.setUrl("https://cdnmalangpro2.rri.co.id/web-rrimalangpro2.mp3");
        station6.setImage(R.drawable.rrimalangpro2);
        stations.add(station6);

        StationInstancer station7 = new StationInstancer();
        station7.setName("RRI Malang Pro4");
        station7.setUrl("https://cdnmalangpro4.rri.co.id/web-rrimalangpro4.mp3");
        station7.setImage(R.drawable.rrimalangpro4);
        stations.add(station7);

        StationInstancer station8 = new StationInstancer();
        station8.setName("RRI Sampang Pro1");
        station8.setUrl("https://cdnsampangpro1.rri.co.id/web-rrisampangpro1.mp3");
        station8.setImage(R.drawable.rrisampangpro1);
        stations.add(station8);

        StationInstancer station9 = new StationInstancer();
        station9.setName("RRI Sumenep Pro1");
        station9.setUrl("https://cdnsumeneppro1.rri.co.id/web-rrisumeneppro1.mp3");
        station9.setImage(R.drawable.rrisumeneppro1);
        stations.add(station9);

        StationInstancer station10 = new StationInstancer();
        station10.setName("RRI Sumenep Pro2");
        station10.setUrl("https://cdnsumeneppro2.rri.co.id/web-rrisumeneppro2.mp3");
        station10.setImage(R.drawable.rrisumeneppro2);
        stations.add(station10);

        StationInstancer station11 = new StationInstancer();
        station11.setName("RRI Surabaya Pro1");
        station11.setUrl("https://cdnsurabayapro1.rri.co.id/web-rrisurabayapro1.mp3");
        station11.setImage(R.drawable.rrisurabayapro1);
        stations.add(station11);

        StationInstancer station12 = new StationInstancer();
        station12.setName("RRI Surabaya Pro2");
        station12.setUrl("https://cdnsurabayapro2.rri.co.id/web-rrisurabayapro2.mp3");
        station12.setImage(R.drawable.rrisurabayapro2);
        stations.add(station12);

        StationInstancer station13 = new StationInstancer();
        station13.setName("RRI Surabaya Pro4");
        station13.setUrl("https://cdnsurabayapro4.rri.co.id/web-rrisurabayapro4.mp3");
        station13.setImage(R.drawable.rrisurabayapro4);
        stations.add(station13);

        // Stream URLs here mix http and https, some with an explicit port and path. Each is stored
        // as given and reaches RadioManager only inside the StationInstancer passed to
        // passShoutcast.
        StationInstancer station14 = new StationInstancer();
        station14.setName("Bonansa FM");
        station14.setUrl("http://103.28.148.18:9136/");
        station14.setImage(R.drawable.bonasa);
        stations.add(station14);

        StationInstancer station15 = new StationInstancer();
        station15.setName("Cisam FM");
        station15.setUrl("http://pu.klikhost.com:7810/");
        station15.setImage(R.drawable.cisan);
        stations.add(station15);

        StationInstancer station16 = new StationInstancer();
        station16.setName("Classy NetRadio");
        station16.setUrl("https://streaming.classynetradio.com/radio/8000/classyHD");
        station16.setImage(R.drawable.classyhd);
        stations.add(station16);

        StationInstancer station17 = new StationInstancer();
        station17.setName("Damu FM");
        station17.setUrl("https://rbx2.hnux.com/http://e12440.cloudrad.io:8724/");
        station17.setImage(R.drawable.damufm);
        stations.add(station17);

        StationInstancer station18 = new StationInstancer();
        station18.setName("Dutanusantara FM");
        station18.setUrl("http://103.216.188.243:9968/");
        station18.setImage(R.drawable.dutanusantara);
        stations.add(station18);

        StationInstancer station19 = new StationInstancer();
        station19.setName("EBS 105.9 FM");
        station19.setUrl("http://streaming.suzanafm.com:8100/");
        station19.setImage(R.drawable.ebs);
        stations.add(station19);

        StationInstancer station20 = new StationInstancer();
        station20.setName("E-Radio Streaming");
        station20.setUrl("https://s7.alhastream.com/radio/8150/radio");
        station20.setImage(R.drawable.eradio);
        stations.add(station20);

        StationInstancer station21 = new StationInstancer();
        station21.setName("GBS FM Banyuwangi");
        station21.setUrl("http://s7.alhastream.com/radio/8090/radio");
        station21.setImage(R.drawable.gbsfm);
        stations.add(station21);

        StationInstancer station22 = new StationInstancer();
        station22.setName("Ge FM Gabriel Madiun");
        station22.setUrl("http://gefm.onlivestreaming.net:9520/live");
        station22.setImage(R.drawable.gefm);
        stations.add(station22);

        StationInstancer station23 = new StationInstancer();
        station23.setName("Gen FM");
        station23.setUrl("http://103.246.184.34:8000/gensby");
        station23.setImage(R.drawable.genfm);
        stations.add(station23);

        StationInstancer station24 = new StationInstancer();
        station24.setName("Inspiradio");
        station24.setUrl("https://listen.inspiradio.id:9000/live");
        station24.setImage(R.drawable.inspiradio);
        stations.add(station24);

        StationInstancer station25 = new StationInstancer();
        station25.setName("Joss FM");
        station25.setUrl("http://play.xajist.com:8198/stream");
        station25.setImage(R.drawable.jossfm);
        stations.add(station25);

        StationInstancer station26 = new StationInstancer();
        station26.setName("Kalimaya Bhaskara");
        station26.setUrl("https://streamingv2.shoutcast.com/kalimaya-bhaskara-malang");
        station26.setImage(R.drawable.kalimaya);
        stations.add(station26);

        StationInstancer station27 = new StationInstancer();
        station27.setName("Kanal Drama Radio");
        station27.setUrl("http://45.64.97.82:8277/");
        station27.setImage(R.drawable.kanaldrama);
        stations.add(station27);

        StationInstancer station28 = new StationInstancer();
        station28.setName("Kanal Legends");
        station28.setUrl("http://45.64.97.82:8334/");
        station28.setImage(R.drawable.kanallegends);
        stations.add(station28);

        StationInstancer station29 = new StationInstancer();
        station29.setName("Kharisma FM - Pare Kediri");
        station29.setUrl("http://stream.kharismafm.com:9550/kharismafm");
        station29.setImage(R.drawable.kharismafm);
        stations.add(station29);

        StationInstancer station30 = new StationInstancer();
        station30.setName("Kotafm Bojonegoro");
        station30.setUrl("https://svara-stream.radioddns.net:8443/bojonegoro_kotafm_");
        station30.setImage(R.drawable.kotafm);
        stations.add(station30);

        StationInstancer station31 = new StationInstancer();
        station31.setName("Mandala FM Banyuwangi");
        station31.setUrl("https://svara-stream.radioddns.net:8443/banyuwangi_mandalafm");
        station31.setImage(R.drawable.mandalafm);
        stations.add(station31);

        StationInstancer station32 = new StationInstancer();
        station32.setName("Media 90.1 FM");
        station32.setUrl("http://streaming.radiomediafm.com:8400/");
        station32.setImage(R.drawable.media);
        stations.add(station32);

        StationInstancer station33 = new StationInstancer();
        station33.setName("Merdeka 106.7 FM");
        station33.setUrl("http://streaming.merdekafm.com:8020/");
        station33.setImage(R.drawable.merdekafm);
        stations.add(station33);

        StationInstancer station34 = new StationInstancer();
        station34.setName("MNC Trijaya Surabaya");
        station34.setUrl("http://live.indostreamserver.com:8074/");
        station34.setImage(R.drawable.mnc);
        stations.add(station34);

        StationInstancer station35 = new StationInstancer();
        station35.setName("Musikalisasi Puisi");
        station35.setUrl("http://45.64.97.82:8106/");
        station35.setImage(R.drawable.musikalisasi);
        stations.add(station35);

        StationInstancer station36 = new StationInstancer();
        station36.setName("Musik Indie");
        station36.setUrl("http://45.64.97.82:8374/");
        station36.setImage(R.drawable.musikindie);
        stations.add(station36);

        StationInstancer station37 = new StationInstancer();
        station37.setName("Nitnut Radio");
        station37.setUrl("https://s5.alhastream.com/radio/8260/radio");
        station37.setImage(R.drawable.nitnut);
        stations.add(station37);

        StationInstancer station38 = new StationInstancer();
        station38.setName("Panorama FM");
        station38.setUrl("http://streaming.radiopanorama.net:8200/");
        station38.setImage(R.drawable.panorama);
        stations.add(station38);

        StationInstancer station39 = new StationInstancer();
        station39.setName("PARAMITA FM");
        station39.setUrl("http://s5.alhastream.com/radio/8210/radio");
        station39.setImage(R.drawable.paramita);
        stations.add(station39);

        StationInstancer station40 = new StationInstancer();
        station40.setName("Pas FM");
        station40.setUrl("http://radio.wow.net.id:8102/");
        station40.setImage(R.drawable.pasfm);
        stations.add(station40);

        StationInstancer station41 = new StationInstancer();
        station41.setName("Passopati FM");
        station41.setUrl("http://live.citrafmradio.com:9494/stream");
        station41.setImage(R.drawable.passopati);
        stations.add(station41);

        StationInstancer station42 = new StationInstancer();
        station42.setName("Pradya Suara FM Tuban");
        station42.setUrl("http://128.199.227.213:8012/live");
        station42.setImage(R.drawable.pradya);
        stations.add(station42);

        StationInstancer station43 = new StationInstancer();
        station43.setName("Prima Radio Surabaya");
        station43.setUrl("http://svara-stream.radioddns.net:8000/surabaya_prima");
        station43.setImage(R.drawable.prima);
        stations.add(station43);

        StationInstancer station44 = new StationInstancer();
        station44.setName("Prosalina Radio");
        station44.setUrl("http://103.28.148.18:8618/");
        station44.setImage(R.drawable.prosalina);
        stations.add(station44);

        StationInstancer station45 = new StationInstancer();
        station45.setName("Radio Alhikmah Banyuwangi");
        station45.setUrl("http://158.69.119.235:8164/");
        station45.setImage(R.drawable.alhikmah);
        stations.add(station45);

        StationInstancer station46 = new StationInstancer();
        station46.setName("Radio Blambangan FM");
        station46.setUrl("http://streaming.blambanganfm.com:8000/blambanganfm.com");
        station46.setImage(R.drawable.blambangan);
        stations.add(station46);

        StationInstancer station47 = new StationInstancer();
        station47.setName("Radio Duta Swara Fm");
        station47.setUrl("http://u18.klikhost.com:7072/");
        station47.setImage(R.drawable.radiodutaswara);
        stations.add(station47);

        StationInstancer station48 = new StationInstancer();
        station48.setName("Radio Gita FM");
        station48.setUrl("http://stream.suararadio.com:8000/gitafmjombang-stereo");
        station48.setImage(R.drawable.gitafm);
        stations.add(station48);

        StationInstancer station49 = new StationInstancer();
        station49.setName("Radio Intan Fm Banyuwangi");
        station49.setUrl("http://i.klikhost.net:8238/");
        station49.setImage(R.drawable.intanfm);
        stations.add(station49);

        StationInstancer station50 = new StationInstancer();
        station50.setName("Radio Kosmonita");
        station50.setUrl("http://202.58.200.26:1055/live");
        station50.setImage(R.drawable.kosmonita);
        stations.add(station50);

        StationInstancer station51 = new StationInstancer();
        station51.setName("Radio MFM Malang 101.3 FM");
        station51.setUrl("http://202.164.223.22:8222/");
        station51.setImage(R.drawable.mfmmalang);
        stations.add(station51);

        StationInstancer station52 = new StationInstancer();
        station52.setName("Radio Musik Indie");
        station52.setUrl("http://45.64.97.82:8281/");
        station52.setImage(R.drawable.radiomusikindie);
        stations.add(station52);

        StationInstancer station53 = new StationInstancer();
        station53.setName("Radio Patria");
        station53.setUrl("http://radiopatria.net:8000/live");
        station53.setImage(R.drawable.patria);
        stations.add(station53);

        StationInstancer station54 = new StationInstancer();
        station54.setName("Radio Rama Blitar");
        station54.setUrl("http://i.klikhost.com:8846/");
        station54.setImage(R.drawable.ramablitar);
        stations.add(station54);

        StationInstancer station55 = new StationInstancer();
        station55.setName("Radio Si FM");
        station55.setUrl("http://103.28.148.18:8184/");
        station55.setImage(R.drawable.radiosifm);
        stations.add(station55);

        StationInstancer station56 = new StationInstancer();
        station56.setName("Radio Simfoni FM");
        station56.setUrl("http://i.klikhost.com:9160/");
        station56.setImage(R.drawable.radiosimfomi);
        stations.add(station56);

        StationInstancer station57 = new StationInstancer();
        station57.setName("Radio SKS Malang");
        station57.setUrl("http://i.klikhost.com:8626/");
        station57.setImage(R.drawable.sks);
        stations.add(station57);

        StationInstancer station58 = new StationInstancer();
        station58.setName("Radio Suara Muslim Surabaya");
        station58.setUrl("http://pu.klikhost.com:8052/stream");
        station58.setImage(R.drawable.suaramuslimsurabaya);
        stations.add(station58);

        StationInstancer station59 = new StationInstancer();
        station59.setName("Radio Suara Jember");
        station59.setUrl("https://s3.alhastream.com/radio/8360/radio");
        station59.setImage(R.drawable.suarajember);
        stations.add(station59);

        StationInstancer station60 = new StationInstancer();
        station60.setName("Radio Swara Kenanga Purworejo");
        station60.setUrl("http://202.65.114.229:9998/");
        station60.setImage(R.drawable.swarakenangan);
        stations.add(station60);

        StationInstancer station61 = new StationInstancer();
        station61.setName("Radio Tidar Sakti");
        station61.setUrl("http://103.28.148.18:8770/");
        station61.setImage(R.drawable.tidarsakti);
        stations.add(station61);

        StationInstancer station62 = new StationInstancer();
        station62.setName("Radio Unesa");
        station62.setUrl("https://s5.alhastream.com/radio/8020/");
        station62.setImage(R.drawable.radiounesa);
        stations.add(station62);

        StationInstancer station63 = new StationInstancer();
        station63.setName("Radio Widyaswara Streaming Surabaya");
        station63.setUrl("https://a1.siar.us/radio/8320/radio.mp3");
        station63.setImage(R.drawable.radiowidyswara);
        stations.add(station63);

        StationInstancer station64 = new StationInstancer();
        station64.setName("Ramapati FM Pasuruan");
        station64.setUrl("http://freeuk29.listen2myradio.com:14924/");
        station64.setImage(R.drawable.ramapatifm);
        stations.add(station64);

        StationInstancer station65 = new StationInstancer();
        station65.setName("R-lisa FM Jepara");
        station65.setUrl("https://a1.siar.us/radio/8190/rlisafm?ver=220138");
        station65.setImage(R.drawable.rlisa);
        stations.add(station65);

        StationInstancer station66 = new StationInstancer();
        station66.setName("R-Radio");
        station66.setUrl("http://rajawalifm.myradio.web.id:8888/rajawalifm");
        station66.setImage(R.drawable.rradio);
        stations.add(station66);

        StationInstancer station67 = new StationInstancer();
        station67.setName("Sanjaya FM Magetan");
        station67.setUrl("http://sanjayafm.u7.myradio.web.id:8888/sanjayafm");
        station67.setImage(R.drawable.sanjayafm);
        stations.add(station67);

        StationInstancer station68 = new StationInstancer();
        station68.setName("Sas Fm Surabaya");
        station68.setUrl("http://u.klikhost.net:7102/stream");
        station68.setImage(R.drawable.sasfm);
        stations.add(station68);

        StationInstancer station69 = new StationInstancer();
        station69.setName("Star FM");
        station69.setUrl("http://radio.dnetprovider.id:8000/StarFM");
        station69.setImage(R.drawable.starfm);
        stations.add(station69);

        StationInstancer station70 = new StationInstancer();
        station70.setName("Strato FM");
        station70.setUrl("http://streaming.stratofm.com:8300/");
        station70.setImage(R.drawable.strato);
        stations.add(station70);

        StationInstancer station71 = new StationInstancer();
        station71.setName("Suara Bumi Wali Tuban");
        station71.setUrl("http://sci.streamingmurah.com:8035/stream");
        station71.setImage(R.drawable.suarabumi);
        stations.add(station71);

        StationInstancer station72 = new StationInstancer();
        station72.setName("Suara Giri");
        station72.setUrl("http://streaming.girifm.com:8010/");
        station72.setImage(R.drawable.suaragiri);
        stations.add(station72);

        StationInstancer station73 = new StationInstancer();
        station73.setName("Suara Jombang FM");
        station73.setUrl("https://stream.jombangkab.go.id/sjfm2.mp3");
        station73.setImage(R.drawable.suarajombang);
        stations.add(station73);

        StationInstancer station74 = new StationInstancer();
        station74.setName("Suara Pasuruan");
        station74.setUrl("http://103.120.218.133:8088/");
        station74.setImage(R.drawable.suarapasuruan);
        stations.add(station74);

        StationInstancer station75 = new StationInstancer();
        station75.setName("Suara Surabaya");
        station75.setUrl("https://c5.siar.us/proxy/ssfm/stream");
        station75.setImage(R.drawable.suarasurabaya);
        stations.add(station75);

        StationInstancer station76 = new StationInstancer();
        station76.setName("Super Radio");
        station76.setUrl("http://centova.kedaihosting.com:8013/stream");
        station76.setImage(R.drawable.superradio);
        stations.add(station76);

        StationInstancer station77 = new StationInstancer();
        station77.setName("Suzana 91.3 FM");
        station77.setUrl("http://streaming.suzanafm.com:8000/");
        station77.setImage(R.drawable.suzana);
        stations.add(station77);

        StationInstancer station78 = new StationInstancer();
        station78.setName("UB Radio 107.5 FM");
        station78.setUrl("http://175.45.185.215:8000/admin");
        station78.setImage(R.drawable.ubradio);
        stations.add(station78);

        StationInstancer station79 = new StationInstancer();
        station79.setName("VIS FM");
        station79.setUrl("http://s4.vinhostmedia.com:8000/streamaac");
        station79.setImage(R.drawable.visfm);
        stations.add(station79);

        StationInstancer station80 = new StationInstancer();
        station80.setName("Wijaya FM");
        station80.setUrl("http://wijayafm.onlivestreaming.net:9880/stream?");
        station80.setImage(R.drawable.wijaya);
        stations.add(station80);

        // Returns a new list on each call, so every creation of the activity builds a fresh
        // catalogue.
        return stations;
    }

    /**
     * Subscribes to EventBus only while the activity is visible. EventBus throws if an already
     * registered subscriber registers again, so this must stay paired with the unregister in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so status events stop reaching onEvent once the screen
        // is hidden. An event posted while stopped is not delivered here, and only a later event
        // after onStart changes the icon again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Releases the banner, then unbinds RadioManager, undoing the bind from onResume before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        // findViewById returns null when the layout has no R.id.adView, which these checks allow
        // for.
        if (adView != null) {
            adView.destroy();
        }
        radioManager.unbind();
        super.onDestroy();
    }

    /**
     * Resumes the banner and binds RadioManager on every resume, including the first one right
     * after onCreate and onStart. unbind is called only from onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        radioManager.bind();
    }

    /**
     * Pauses the banner before the activity's own pause handling.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Leaving needs two back presses within 2000 ms. A press at 10,000 ms with backPressedTime 0
     * gives a gap of 10,000 > 2000, so the hint shows and 10,000 is stored. A press at 11,500 then
     * gives 1,500, so the activity finishes and the process exits. A press at 12,500 instead gives
     * 2,500, so the hint shows again and 12,500 is stored.
     */
    @Override
    public void onBackPressed() {
        // Wall-clock time, so a change of the device clock between two presses shifts the measured
        // gap.
        long t= System.currentTimeMillis();

        // A gap of exactly 2000 ms counts as the second press, since the test is strictly greater
        // than.
        if(t - backPressedTime > 2000){
            backPressedTime = t;
            Toast.makeText(this, "Press back again to leave", Toast.LENGTH_SHORT).show();
        }else{
            finish();
            // System.exit(0) ends the whole app process right after finish, so later callbacks
            // such as onDestroy may not run.
            System.exit(0);
        }
    }

    /**
     * Receives every String posted to the default EventBus; with no thread mode given, it runs on
     * the posting thread. Any value other than the four listed, such as "LOADING", matches no case
     * and changes nothing.
     */
    @Subscribe
    public void onEvent(final String status) {
        // A switch on a String compares with equals, so status text must match these literals
        // exactly, including case.
        switch (status) {
            case "PLAYING":
                trigger.setImageResource(R.drawable.ic_pause_black);
                break;
            case "IDLE":
            case "PAUSED":
                trigger.setImageResource(R.drawable.ic_play_arrow_black);
                break;
            // An error only shows the no_stream toast; the button keeps whatever icon it had.
            case "ERROR":
                Toast.makeText(this, R.string.no_stream, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Forwards the tap to RadioManager.playOrPause. The icon is not changed here; only onEvent
     * changes it.
     */
    @OnClick(R.id.playTrigger)
    public void onClicked() {
        radioManager.playOrPause();
    }

    /**
     * Starts a newly tapped station. The tap is ignored when the row has no item or its name is
     * already shown. It is also ignored while RadioManager reports "LOADING", so a second tap
     * during a load does not switch streams.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int pos) {
        StationInstancer stationInstancer = (StationInstancer) parent.getItemAtPosition(pos);

        // != compares references: getText returns the TextView's CharSequence, so this test is
        // true unless that object is the very one getName returns.
        if (stationInstancer != null && stationName.getText() != stationInstancer.getName() &&
                !RadioManager.getStatus().equals("LOADING")) {
            // Updates the player bar first: the name, the logo loaded by Picasso from the drawable
            // id, and the bar's visibility.
            stationName.setText(stationInstancer.getName());
            Picasso.get().load(stationInstancer.getImage()).into(stationLogo);
            subPlayer.setVisibility(View.VISIBLE);
            // passShoutcast is called before playOrPause, so the manager receives the new station
            // before the play/pause call.
            radioManager.passShoutcast(stationInstancer);
            radioManager.playOrPause();
        }
    }
}
