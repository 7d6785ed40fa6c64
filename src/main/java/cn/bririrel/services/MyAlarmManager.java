/*
 * Schedules and cancels wake-up alarms for reservations read from MyReservationDao, five minutes
 * before each show starts. The start methods build a broadcast PendingIntent with a fixed action,
 * the reservation's fields as extras and a request code from requestCode, then set an RTC_WAKEUP
 * alarm for the time from getStartTime. The stop methods rebuild a PendingIntent with the same
 * action and request code and cancel it through AlarmManager. Both use the one lazily created
 * instance from getInstance, which holds no state.
 */
package cn.bririrel.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.ixtato.db.MyReservationDao;
import cn.bririrel.beans.home.ReservationBean;
import cn.bririrel.log.Logs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAlarmManager {

	private static MyAlarmManager instance = null;
	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static MyAlarmManager getInstance() {
		if(instance==null){
			instance = new MyAlarmManager();
		}
		return instance;
	}
	/**
	 * Reads every stored reservation and closes the DAO before looping, so scheduling runs on the
	 * loaded list only; a null or empty list schedules nothing.
	 */
	public void startAllAlarmTime(Context context){
		MyReservationDao db = new MyReservationDao(context);
		List<ReservationBean> reservationBeans = db.queryInfo();
		db.close();
		if(reservationBeans!=null&&reservationBeans.size()>0){
			for(int i = 0;i<reservationBeans.size();i++){
				ReservationBean bean = reservationBeans.get(i);
				startSigleAlarmTime(context,bean);
			}
		}
	}
	
	/**
	 * The extras carry the reservation's details to whatever receives the alarm action; only the
	 * action and request code decide which earlier alarm a new one replaces.
	 */
	public void startSigleAlarmTime(Context context,ReservationBean b){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE); 
		Intent intent = new Intent("cn.dshk.alarm.action.ALARM_ACTION"); 
		Bundle bundle = new Bundle();
		bundle.putString("title", b.getTitle());
		bundle.putString("p2p", b.getP2pUrl());
		bundle.putString("url", b.getUrl());
		bundle.putString("channel", b.getChannel());
		bundle.putString("showChannel", b.getShowChannel());
		bundle.putString("showTime", b.getShowTime());
		bundle.putString("shareUrl", b.getShareUrl());
		
		intent.putExtras(bundle);
		// Two reservations with the same start time and channel get the same code, so the later
		// call replaces the earlier alarm.
		int num=requestCode(b);
		PendingIntent sender = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_CANCEL_CURRENT); 
		long startTime = getStartTime(b);
		System.out.println("yuyue startTime = "+startTime+" current = "+System.currentTimeMillis());
		// Past times and the -1 that getStartTime returns on a parse error are skipped, so no
		// alarm fires at once for an old show.
		if(startTime>System.currentTimeMillis()){
			am.set(AlarmManager.RTC_WAKEUP, startTime, sender); 
		}
	}
	
	/**
	 * Cancels the alarm of every reservation currently stored in the DAO.
	 */
	public void stopAllAlarmTime(Context context){
		MyReservationDao db = new MyReservationDao(context);
		List<ReservationBean> reservationBeans = db.queryInfo();
		db.close();
		if(reservationBeans!=null&&reservationBeans.size()>0){
			for(int i = 0;i<reservationBeans.size();i++){
				ReservationBean bean = reservationBeans.get(i);
				stopSigleAlarmTime(context,bean);
			}
		}
	}
	
	/**
	 * Cancels alarms for a list the caller supplies, without reading the DAO.
	 */
	public void stopAllAlarmTime(Context context,List<ReservationBean> reservationBeans){
		if(reservationBeans!=null&&reservationBeans.size()>0){
			for(int i = 0;i<reservationBeans.size();i++){
				ReservationBean bean = reservationBeans.get(i);
				stopSigleAlarmTime(context,bean);
			}
		}
	}
	
	/**
	 * Cancelling only works if the action and request code match those used in
	 * startSigleAlarmTime; the extras here are not part of that match.
	 */
	public void stopSigleAlarmTime(Context context,ReservationBean b){
		Intent intent = new Intent("cn.dshk.alarm.action.ALARM_ACTION"); 
		Bundle bundle = new Bundle();
		bundle.putString("title", b.getTitle());
		bundle.putString("p2p", b.getP2pUrl());
		bundle.putString("url", b.getUrl());
		bundle.putString("channel", b.getChannel());
		bundle.putString("showChannel", b.getShowChannel());
		bundle.putString("showTime", b.getShowTime());
		intent.putExtras(bundle);
		int num=requestCode(b);
		PendingIntent sender = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}
	
	// the reservation's start time and channel make the request code of its PendingIntent
	private int requestCode(ReservationBean b){
		return (int) b.getStartTime()*31+b.getChannel().hashCode();
	}
	
	// returns the show's start time minus five minutes, or -1 if it cannot be parsed
	public long getStartTime(ReservationBean b){
		long time = -1;
		SimpleDateFormat format;
		// A date with a dash is read as yyyy-MM-dd, otherwise as yyyyMMdd.
		if(b.getShowDate().contains("-")){
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else {
			format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		}
		try {
			StringBuffer sb = new StringBuffer();
			
			sb.append(b.getShowDate()).append(" ");
			sb.append(b.getShowTime());
			Logs.e("jsx==getShowTime",b.getShowTime());
			// showTime is taken as hours and minutes, so "20:30" becomes "20:30:00" and the alarm
			// time is 20:25.
			sb.append(":00");
			Date date = format.parse(sb.toString());
			
			time = date.getTime()-5*60*1000;
			
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return time;
	}
}
