/*
 * Plays one looping ambient sound at a time, chosen by six image buttons, over a set of looping
 * view animations, with an optional countdown that stops the sound and closes the screen. onCreate
 * wires everything. A one-stream SoundPool plays the click sound, the static mediaPlayer holds the
 * current ambience, and six static onOfSound flags record which button's sound is on. Each sound
 * handler calls ReleaseMP before building a new player, so at most one ambience runs. animate
 * starts seven animations, and anim6's end listener calls it again, so the cycle repeats. Two
 * delayed posts show a loading dialog at 12 s, then try the interstitial and cancel the dialog at
 * 18 s.
 */
package com.app.eifeltower;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity{

	/**
	 * Static so that the static animate method can reach them; onCreate reassigns them, so they
	 * refer to the views of the latest instance of this screen.
	 */
	public static Animation anim1, anim2,anim3,anim4,anim5,anim6,outAnim,spotsAnim,glowAnim;
	public static ImageView S0,P,S1,S2,S3,S4,S5,S6,Spots,btn_timer,on,off;
	ImageView forest,jungle,sea,river,rain,fire;
	private static InterstitialAd interAd;
	public static MediaPlayer mediaPlayer;
	public static SoundPool soundPool;
	/**
	 * A flag set to 1 marks the button whose sound is playing: 1 forest, 2 jungle, 3 sea, 4 river,
	 * 5 rain, 6 fire. Every handler writes all six together, so at most one flag is 1 at a time.
	 */
	public static int soundIDclick,onOfSound1=0,onOfSound2=0,onOfSound3=0,
			          onOfSound4=0,onOfSound5=0,onOfSound6=0;
	public static AudioManager audio;
	/**
	 * timerOn becomes 1 when a timer option is picked and returns to 0 in the countdown's
	 * onFinish; viz is 0 while the buttons are shown and 1 while they are hidden.
	 */
	public int timerOn =0, viz =0;
	/**
	 * Delays in milliseconds: the loading dialog appears at 12 s and the ad attempt comes at 18 s,
	 * so the dialog stays up for about 6 s.
	 */
	private static int SPLASH_TIME_OUT = 12000 ;
	private static int SPLASH_TIME_OUT2 = 18000 ;
	/**
	 * Countdown length in milliseconds, read when a CountDownTimer is built; 40000000 ms is about
	 * 11.1 hours and serves as the no-limit option.
	 */
	public static double timerSetTo = 40000000;
	public static CountDownTimer Timer;
	public static int volume= 13 ;
	public Dialog dialogLoad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// At most one stream plays at a time, so a new click sound cuts off one still playing. A pool
		// left by an earlier instance of this screen is released first.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Every click plays this sound id at 0.3 volume on both channels.
		soundIDclick = soundPool.load(this, R.raw.blop, 1);

		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
		// A player left by an earlier instance of this screen is kept, so its sound can still be
		// turned off. Otherwise this player is only a placeholder. Each sound button replaces it
		// with a player built from its own resource.
		mediaPlayer.setLooping(true);
        //Ads
		interAd = new InterstitialAd(this);
		interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts here; displayInterstitial shows the ad 18 s later only if loading has
		// finished by then.
		interAd.loadAd(adRequest);
		interAd.setAdListener(new AdListener(){
			public void onAdLoaded(){
			}
		});
		S0=(ImageView) findViewById(R.id.imageS0);
		S1=(ImageView) findViewById(R.id.imageS1);
		S2=(ImageView) findViewById(R.id.imageS2);
		S3=(ImageView) findViewById(R.id.imageS3);
		S4=(ImageView) findViewById(R.id.imageS4);
		S5=(ImageView) findViewById(R.id.imageS5);
		S6=(ImageView) findViewById(R.id.imageS6);
		P=(ImageView) findViewById(R.id.imageP);
		btn_timer=(ImageView) findViewById(R.id.imageViewTimer);
		Spots=(ImageView) findViewById(R.id.imageSpots);
		forest=(ImageView) findViewById(R.id.imageViewForest);
		jungle=(ImageView) findViewById(R.id.imageViewJungle);
		sea=(ImageView) findViewById(R.id.imageViewSea);
		river=(ImageView) findViewById(R.id.imageViewRiver);
		rain=(ImageView) findViewById(R.id.imageViewRain);
		fire=(ImageView) findViewById(R.id.imageViewFire);
		
		// The animations must be loaded and the views found before animate runs on the next line,
		// because animate reads these static fields.
		anim1 = AnimationUtils.loadAnimation(this, R.anim.n);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.n2);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.n3);
		anim4 = AnimationUtils.loadAnimation(this, R.anim.n4);
		anim5 = AnimationUtils.loadAnimation(this, R.anim.n5);
		anim6 = AnimationUtils.loadAnimation(this, R.anim.n6);
		outAnim = AnimationUtils.loadAnimation(this, R.anim.outanim);
		spotsAnim = AnimationUtils.loadAnimation(this, R.anim.spotsanim);

		animate();
		// The Handler posts to this thread's looper, so the dialog is built and shown on the UI
		// thread after the delay.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
			
				dialogLoad= new Dialog(MainActivity.this);
				dialogLoad.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
				dialogLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoad.setContentView(R.layout.loading);
				dialogLoad.setCancelable(false);
				// show throws BadTokenException if the activity's window is gone by then; the
				// exception is swallowed and no dialog appears.
				try{
				dialogLoad.show();
				}catch(IllegalStateException | WindowManager.BadTokenException e){}
			}
		}, SPLASH_TIME_OUT);

		// Runs after the 12 s post above, so dialogLoad is already assigned. Both steps share one
		// try, so an IllegalStateException from the ad call also skips the cancel.
		new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				try{
				displayInterstitial();
				dialogLoad.cancel();
				}catch(IllegalStateException e){}
			}
		}, SPLASH_TIME_OUT2);
		// Three identical long toasts are queued one after another, keeping the hint on screen
		// about three times as long.
		for (int i = 0; i < 3; i++)
		{
			Toast.makeText(MainActivity.this, "Touch the screen to hide buttons !", Toast.LENGTH_LONG).show();
		}
		
		forest.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View view){
				
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Stops and frees the current ambience first, so at most one looping sound plays.
				ReleaseMP();
				// Tracing the toggle: if forest is playing, ReleaseMP has already stopped it and
				// the else branch clears the flags, so the sound stays off. If another sound or
				// nothing is playing, flag 1 is 0 and forest starts.
				if (onOfSound1 == 0){
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer = new MediaPlayer();
					// create returns an already prepared player, so start can be called without
					// prepare.
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.forest);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					// All six flags are written so that only forest's flag is 1.
					onOfSound1 = 1;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
				else
					if (onOfSound1 == 1) {
					// ReleaseMP releases this fresh player too and leaves the field null, so
					// nothing plays after the toggle off.
					mediaPlayer =new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		jungle.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view){
			
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReleaseMP();
				// Same toggle as forest, keyed on flag 2 and the jungle sound.
				if (onOfSound2 == 0) {
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer =new MediaPlayer();
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.jungle);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					onOfSound1 = 0;
					onOfSound2 = 1;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
				else
					if (onOfSound2 == 1){
					mediaPlayer =new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		river.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View view)
			{
		
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReleaseMP();
				// River uses flag 4, not 3; sea owns flag 3.
				if (onOfSound4 == 0)
				{
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer=new MediaPlayer();
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.river);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 1;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
				else
					if (onOfSound4 == 1)
					{
					mediaPlayer=new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		rain.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View view)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReleaseMP();
				// Same toggle as forest, keyed on flag 5 and the rain sound.
				if (onOfSound5 == 0)
				{
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer =new MediaPlayer();
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.rain);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 1;
					onOfSound6 = 0;
				}
				else
					if (onOfSound5 == 1)
					{
					mediaPlayer=new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		fire.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View view)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReleaseMP();
				// Same toggle as forest, keyed on flag 6 and the fire sound.
				if (onOfSound6 == 0)
				{
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer=new MediaPlayer();
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.fire);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 1;
				}
				else
					if (onOfSound6 == 1)
					{
					mediaPlayer=new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		sea.setOnClickListener(new View.OnClickListener()
		{
		
			public void onClick(View view)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReleaseMP();
				// Same toggle as forest, keyed on flag 3 and the sea sound.
				if (onOfSound3 == 0)
				{
					S1.clearAnimation();
					S2.clearAnimation();
					S3.clearAnimation();
					S4.clearAnimation();
					S5.clearAnimation();
					S6.clearAnimation();
					mediaPlayer=new MediaPlayer();
					mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.sea);
					mediaPlayer.setVolume(0.9f,0.9f);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 1;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
				else
					if (onOfSound3 == 1)
					{
					mediaPlayer=new MediaPlayer();
					ReleaseMP();
					onOfSound1 = 0;
					onOfSound2 = 0;
					onOfSound3 = 0;
					onOfSound4 = 0;
					onOfSound5 = 0;
					onOfSound6 = 0;
				}
			}
		});
		// Touching P flips viz between 0 and 1 and hides or shows the six sound buttons and the
		// timer button. Every touch clears the animations of S1 to S6, though not of Spots.
		P.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View view)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				S1.clearAnimation();
				S2.clearAnimation();
				S3.clearAnimation();
				S4.clearAnimation();
				S5.clearAnimation();
				S6.clearAnimation();
				if (viz == 0){
					viz = 1;
					fire.setVisibility(View.INVISIBLE);
					river.setVisibility(View.INVISIBLE);
					jungle.setVisibility(View.INVISIBLE);
					rain.setVisibility(View.INVISIBLE);
					forest.setVisibility(View.INVISIBLE);
					sea.setVisibility(View.INVISIBLE);
					btn_timer.setVisibility(View.INVISIBLE);
					Toast.makeText(MainActivity.this, "Touch the screen to show buttons again !", Toast.LENGTH_LONG).show();
				}
				else
					if (viz == 1){
					viz = 0;		    		  
					fire.setVisibility(View.VISIBLE);
					river.setVisibility(View.VISIBLE);
					jungle.setVisibility(View.VISIBLE);
					rain.setVisibility(View.VISIBLE);
					forest.setVisibility(View.VISIBLE);
					sea.setVisibility(View.VISIBLE);
					btn_timer.setVisibility(View.VISIBLE);
					// Buttons that come back are set to 60% opacity.
					fire.setAlpha(0.6f);
					river.setAlpha(0.6f);
					jungle.setAlpha(0.6f);
					rain.setAlpha(0.6f);
					forest.setAlpha(0.6f);
					sea.setAlpha(0.6f);
					btn_timer.setAlpha(0.6f);
				}
			}
		});
		// Built once and reused: the timer button only shows it, and each option dismisses it. It
		// is final so the listeners can capture it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_timer);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
        ImageView imageInfi =(ImageView) dialog.findViewById(R.id.imageViewInfinitive);
        ImageView imageMin20 =(ImageView) dialog.findViewById(R.id.imageViewMin20);
        ImageView imageMin40 =(ImageView) dialog.findViewById(R.id.imageViewMin40);
        ImageView imageMin60 =(ImageView) dialog.findViewById(R.id.imageViewMin60);
        ImageView imageMin90 =(ImageView) dialog.findViewById(R.id.imageViewMin90);
		btn_timer.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v){
				
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.show();
			}
		});
		// Every timer option follows the same steps: set the length, dismiss the dialog, cancel
		// any earlier Timer, then start a new one. Cancelling first keeps at most one countdown
		// pending.
		imageInfi.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				timerSetTo = 40000000;
				timerOn = 1;
				dialog.dismiss();	
				// Stop a previously started timer
				if (Timer != null) {
					Timer.cancel();
				}
				// Ticks come every 1000 ms, but onTick is empty; only onFinish has an effect.
				Timer = new CountDownTimer((long) timerSetTo, 1000){

					public void onTick(long millisUntilFinished){
					
					}
							
					// Stops and releases the ambience and clears all six flags, so the next tap on
					// any button starts its sound. It then restores the no-limit length and closes
					// the screen.
					public void onFinish(){
												
						if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
						Timer.cancel();
						// Release MP
						ReleaseMP();
						onOfSound1 = 0;onOfSound2 = 0;onOfSound3 = 0;onOfSound4 = 0;onOfSound5 = 0;onOfSound6 = 0;
						// Reset the original time
						timerSetTo = 40000000;
						timerOn = 0;
						finish();
					}
				};
				Timer.start();
				// timerOn was set to 1 above, so these toasts always show.
				if (timerOn == 1){
					for (int i = 0; i < 3; i++){
						Toast.makeText(MainActivity.this, "Timer was canceled !.", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		imageMin20.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// 20 minutes: 20 × 60 × 1000 = 1200000 ms.
				timerSetTo = 1200000;
				timerOn = 1;
				dialog.dismiss();
				// Stop a previously started timer
				if (Timer != null) {
					Timer.cancel();
				}
				Timer = new CountDownTimer((long) timerSetTo, 1000){
					public void onTick(long millisUntilFinished){
				
					}
					
					public void onFinish(){
					
						if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
						Timer.cancel();
						// Release MP
						ReleaseMP();
						onOfSound1 = 0;onOfSound2 = 0;onOfSound3 = 0;onOfSound4 = 0;onOfSound5 = 0;onOfSound6 = 0;
						// Reset the original time
						timerSetTo = 40000000;
						timerOn = 0;
						finish();
					}
				};
				Timer.start();
				if (timerOn == 1) {
					for (int i = 0; i < 3; i++)
					{
						Toast.makeText(MainActivity.this, "Timer Started, the phone will shut down after 20 minutes !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		imageMin40.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// 40 minutes: 40 × 60 × 1000 = 2400000 ms.
				timerSetTo = 2400000;
				timerOn = 1;
				dialog.dismiss();
				// Stop a previously started timer
				if (Timer != null) {
					Timer.cancel();
				}
				Timer = new CountDownTimer((long) timerSetTo, 1000){
					
					public void onTick(long millisUntilFinished){
					
					}
					
					public void onFinish(){
					
						if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
						Timer.cancel();
						// Release MP
						ReleaseMP();
						onOfSound1 = 0;onOfSound2 = 0;onOfSound3 = 0;onOfSound4 = 0;onOfSound5 = 0;onOfSound6 = 0;
						// Reset the original time
						timerSetTo = 40000000;
						timerOn = 0;
						finish();
					}
				};
				Timer.start();
				if (timerOn == 1)
				{
					for (int i = 0; i < 3; i++)
					{
						Toast.makeText(MainActivity.this, "Timer Started, the phone will shut down after 40 minutes !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		imageMin60.setOnClickListener(new View.OnClickListener()
		{
		
			public void onClick(View v)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// 60 minutes: 60 × 60 × 1000 = 3600000 ms.
				timerSetTo = 3600000;
				timerOn = 1;
				dialog.dismiss();
				// Stop a previously started timer
				if (Timer != null) {
					Timer.cancel();
				}
				Timer = new CountDownTimer((long) timerSetTo, 1000)
				{
	    		   
					public void onTick(long millisUntilFinished)
					{

					}
					public void onFinish()
					{
						
						if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
						Timer.cancel();
						// Release MP
						ReleaseMP();
						onOfSound1 = 0;onOfSound2 = 0;onOfSound3 = 0;onOfSound4 = 0;onOfSound5 = 0;onOfSound6 = 0;
						// Reset the original time
						timerSetTo = 40000000;
						timerOn = 0;
						finish();
					}
				};
				Timer.start();
				if (timerOn == 1)
				{
					for (int i = 0; i < 3; i++){
						Toast.makeText(MainActivity.this, "Timer Started, the phone will shut down after 60 minutes !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		imageMin90.setOnClickListener(new View.OnClickListener(){
		
			public void onClick(View v)
			
			{
				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// 90 minutes: 90 × 60 × 1000 = 5400000 ms.
				timerSetTo = 5400000;
				timerOn = 1;
				dialog.dismiss();
				// Stop a previously started timer
				if (Timer != null) {
					Timer.cancel();
				}
				Timer = new CountDownTimer((long) timerSetTo, 1000)
				{

					public void onTick(long millisUntilFinished)
					{

					}
					public void onFinish()
					{

						if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
						Timer.cancel();
						// Release MP
						ReleaseMP();
						onOfSound1 = 0;onOfSound2 = 0;onOfSound3 = 0;onOfSound4 = 0;onOfSound5 = 0;onOfSound6 = 0;
						// Reset the original time
						timerSetTo = 40000000;
						timerOn = 0;
						finish();
					}
				};
				Timer.start();
				if (timerOn == 1){
					for (int i = 0; i < 3; i++)
					{
						Toast.makeText(MainActivity.this, "Timer Started, the phone will shut down after 90 minutes !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		// The listeners on anim1 to anim5 do nothing; only anim6's listener drives the cycle.
		anim1.setAnimationListener(new Animation.AnimationListener(){

			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}

		});
		anim2.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation) {

			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}

		});
		anim3.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation) {

			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}

		});

		anim4.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation) {

			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}

		});

		anim5.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation) {

			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}

		});

		// When anim6 ends, animate restarts all seven animations, including any of the others
		// still running.
		anim6.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation) {

			}
			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation)
			{
				// restart the whole animation cycle
				animate();

			}

		});

    }
	/**
	 *Animation  
	 **/

	public static void animate()
	{ 
		// Static, so it relies on the static views and animations that onCreate assigned first;
		// calling it earlier would fail on null fields.
		S1.startAnimation(anim1);
		S2.startAnimation(anim2);
		S3.startAnimation(anim3);
		S4.startAnimation(anim4);
		S5.startAnimation(anim5);
		S6.startAnimation(anim6);
		Spots.startAnimation(spotsAnim);

    }

    
	/**
	 * Shows the ad only if it has finished loading; otherwise it does nothing, and no new load is
	 * requested here.
	 */
	public static void displayInterstitial()
	{
	  // If Ads are loaded, show Interstitial else show nothing.
	  if (interAd.isLoaded()) {
		interAd.show();
	  }
	}
	
	
    /**
     * Stops the player if it is playing, then resets and releases it and clears the field. Does
     * nothing when there is no player. A player in an illegal state is ignored.
     */
    public static void ReleaseMP()
   	{
		try
		{
			if (mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying()) mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		catch (IllegalStateException e)
		{
		}
	}
    

    /**
     * super is not called, so Back opens this dialog instead of leaving; only Exit finishes the
     * screen. A new dialog is built on each press.
     */
    public void onBackPressed(){

    	final Dialog dialogRate = new Dialog(this);
		dialogRate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // hide to default title for Dialog
		dialogRate.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialogRate.setContentView(R.layout.rate_dialog);
        // Because the dialog is not cancelable, Back and outside touches leave it open; only its
        // buttons close it.
        dialogRate.setCancelable(false);
		// find the buttons in the rate_dialog layout
		Button btnRate =(Button) dialogRate.findViewById(R.id.buttonRate);
		Button btnExit =(Button) dialogRate.findViewById(R.id.buttonExit);
		Button btnCancel =(Button) dialogRate.findViewById(R.id.buttonCancek);

		// MULTIPLY with yellow tints each button's existing background rather than replacing it.
		btnRate.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		btnExit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		btnCancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		btnRate.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				final String appPackageName = "com.app.eifeltower"; // getPackageName() from Context or Activity object
				// The market scheme opens the store app. If no app handles it,
				// ActivityNotFoundException is thrown and the same page is opened over the web
				// instead.
				try{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				}
				catch (ActivityNotFoundException anfe)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			    }
		    }
		});
	
		btnExit.setOnClickListener(new View.OnClickListener(){
		
			public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Exit closes the dialog, stops and releases the ambience, then finishes the
				// activity.
				dialogRate.cancel();
				ReleaseMP();
			    finish();
		    }
		});
	
		btnCancel.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v){

				soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);	
				// Cancel only closes the dialog; sound and timer keep running.
				dialogRate.cancel();
			}
		});
		dialogRate.show();
	}
    
    /**
     * Cancels the countdown in Timer, restores the no-limit length in timerSetTo and closes the
     * screen.
     */
    public void onFinish(){
	    
	    Timer.cancel();
	    timerSetTo = 40000000;
	    finish();
    }
    
    
}
