/*
 * Opens and maintains the local SQLite database cntv.db at schema version 4 through Android's
 * SQLiteOpenHelper. The constants name tables, including several that are never created here and
 * appear only so onUpgrade can drop them. onCreate builds eleven tables, each with an
 * autoincrement _id primary key and create-if-not-exists. onUpgrade drops a fixed set of tables
 * whatever the version numbers, then calls onCreate to rebuild. Tables left out of the drop list
 * keep their rows across upgrades, and they also keep their old columns.
 */
package cn.ixtato.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.bririrel.log.Logs;

/**
 * SQLiteOpenHelper
 * 
 * @ClassName: DBOpenHelper
 * 
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Changing this name makes the helper open a different, empty file. Rows in the previous file
	 * are no longer reached.
	 */
	public static final String DBNAME = "cntv.db";
	public static final String APPLICATION_DB_TBL_NAME = "applicationDBInfo";

	/**
	 * 版本 注意必须升级 这里才有用
	 */
	public static final int VERSION = 4;

	/*********************** 轮播图 ********************/
	public static final String NEWS_LOOPPIC_TBL_NAME = "looppicInfo";
	/*********************** 新闻 ********************/
	public static final String NEWS_ITEMS_TBL_NAME = "newsitemInfo";
	/*********************** 直播 ********************/
	public static final String LIVE_TBL_NAME = "liveInfo";
	/*********************** 预约 ********************/
	public static final String RES_TBL_NAME_OLD = "reservationInfo";
	/**
	 * Holds the same text as RES_TBL_NAME_OLD, so both constants name one table. The upgrade's
	 * drop of the old name therefore clears current reservations, and onCreate then recreates the
	 * table empty.
	 */
	public static final String RES_TBL_NAME = "reservationInfo";
	/***********************频道信息*********************/
	public static final String COL_TBL_NAME = "collectionInfo";
	/**
	 * These channel tables appear here only in onUpgrade's drop list and are never created by this
	 * helper.
	 */
	public final static String CHANNEL_TBL_NAME = "channelDynamicInfo";
	public final static String CHANNEL_PAGES_TBL_NAME = "channelPagesInfo";
	public final static String CHANNEL_STATIC_TBL_NAME = "channelStaticInfo";

	public final static String COL_VIDEO_TBL_NAME = "collectionVideoInfo";

	/**********************本地 *****************/
	public final static String ADD_COL_TBL_NAME = "addColumnInfo";

	public final static String HIS_TBL_NAME_OLD = "hisRecordInfo";
	public final static String PATH_URL_TBL_NAME = "pathUrlListInfo";
	public final static String HIS_PATH_URL_TBL_NAME = "hisPathUrlListInfo";
	public final static String HIS_DRAMA_COUNT_TBL_NAME = "hisDramaCountInfo";

	// 我的电视台点播的本地收藏数据库
	public final static String DIANBO_COLLECTION_TBL_NAME = "dianbocollectioninfo";

	// 新的点播历史记录数据库
	public final static String HIS_TBL_NAMENEw = "hisinfor";

	/**
	 * Differs from both HIS_TBL_NAME_OLD and HIS_TBL_NAMENEw, so three separate history tables can
	 * exist. onUpgrade drops this one and the old one but keeps hisinfor.
	 */
	public final static String HIS_TBL_NAME = "hisRecordInfoNew";
	/**************** 收藏 *********************/
	public final static String CollectInfo = "collectInfo";
	public final static String SEARCH_HIST_TBL_NAME = "searchhistoryInfo";// 搜索

	public final static String SEARCH_HIST_TBL_NAME_Vst = "searchhistoryInfoVst";// 搜索，点播

	/*********************** 新闻 ********************/
	public final static String HOME_BIGITEMS_TBL_NAME = "bigitemsInfo";
	public final static String HOME_HOTITEMS_TBL_NAME = "hotitemsInfo";
	public final static String HOME_LISTITEMS_TBL_NAME = "listitemsInfo";
	public final static String HOME_SEARCHITEMS_TBL_NAME = "searchitemsInfo";
	public final static String HOME_COLUMNCHANNEL_TBL_NAME = "columnchannnelInfo";

	public final static String LIVE_CHANNEL_TBL_NAME = "livechannelinfo";
	public final static String LIVE_HIS_NAME = "liveHisInfo";
	// 下载表
	public final static String DOWNLOAD_RECODE_NAME = "downloadRecordInfo";// 下载
	public final static String FAV_TBL_NAME = "favInfo";// 收藏本地几大电视台

	/**
	 * A null cursor factory gives the default cursors. The file is opened or created only when a
	 * database is first requested from the helper, not in this constructor.
	 */
	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	/**
	 * The framework calls this only when the database has no schema yet, and onUpgrade calls it
	 * again after dropping. With no foreign keys, the order of the creates does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logs.e("jsx=onCreate", "onCreate");
		String searchhis_sql = "create table if not exists " + SEARCH_HIST_TBL_NAME
				+ " ( _id integer primary key autoincrement,  search_type text,"
				+ "key text )";
		db.execSQL(searchhis_sql);
		String fav_str = "create table if not exists " + FAV_TBL_NAME
				+ "( _id integer primary key autoincrement, channel_id integer "
				+ ",channel_img text,channel_title text,is_tvmao text,is_gat text,channel_url text)";
		db.execSQL(fav_str);

		String livechannel_sql = "create table if not exists " + LIVE_CHANNEL_TBL_NAME + "( "
				+ "_id integer primary key autoincrement, collect_id integer "
				+ ",channel_img text,big_img_url text,img_url text,title text,initial text,channel_id text,p2p_url text"
				+ ",share_url text,live_url text,channel_list_url text,channel_cat text,auto_img text)";
		db.execSQL(livechannel_sql);
		String dianbocollection_sql = "create table if not exists " + DIANBO_COLLECTION_TBL_NAME + "( "
				+ "_id integer primary key autoincrement, vset_id text not null"
				+ ",cid text,category text,hot_url text,list_url text,title text"
				+ ",img text,display text,display_id text" + ",vset_type text)";
		db.execSQL(dianbocollection_sql);

		// pid and vset_id are not null, so an insert that leaves either out fails.
		String history_sql = "create table if not exists " + HIS_TBL_NAME + "( " + "_id integer primary key autoincrement, pid text not null"
				+ ",time text,video_title text,vset_id text not null" + ",cid text,category text,hot_url text,list_url text,title text"
				+ ",img text,display text,display_id text" + ",vset_type text)";
		db.execSQL(history_sql);

		// channel and title are required. epg_subscribe_id and epg_subscribe_date are integers,
		// while the show times are stored as text.
		String res_sql = "create table if not exists " + RES_TBL_NAME + " ( _id integer primary key autoincrement,  channel text not null "
				+ ", epg_subscribe_id integer ,epg_subscribe_date integer "
				+ ",showtime text , showdate text , title text not null"
				+ ", p2p_url text , showChannel text , url text , shareUrl text , channelListUrl text , endtime text , starttime text )";
		db.execSQL(res_sql);

		// Only channelId is required; every URL column may be left null.
		String livehis_sql = "create table if not exists " + LIVE_HIS_NAME + " ( _id integer primary key autoincrement,  channelId text not null "
				+ ", p2pUrl text , showChannel text , liveUrl text , shareUrl text , catTitle text , channelListUrl text  )";
		db.execSQL(livehis_sql);
		String download_sql = "create table if not exists " + DOWNLOAD_RECODE_NAME + "( "
				+ "_id integer primary key autoincrement, channelId text,pid text,channelName text" + ",pidName text,save_url text"
				+ ",download_url text,get_download_url text" + ",total text ,cuCount text,totalSize text ,cuCountSize text,st text"
				+ ",loadStatus text,et text)";
		db.execSQL(download_sql);
		String collect_sql = "create table if not exists " + CollectInfo
				+ " ( _id integer primary key autoincrement,  uuid text not null , title text , pic text , type text , cat text , url1 text , url2 text , url3 text , url4 text  )";
		db.execSQL(collect_sql);
		String searchhis_sqlVst = "create table if not exists " + SEARCH_HIST_TBL_NAME_Vst
				+ " ( _id integer primary key autoincrement,  search_type text,"
				+ "key text )";
		db.execSQL(searchhis_sqlVst);
		// uuid is the only required column. Even idx is stored as text.
		String history_sqlNew = "create table if not exists " + HIS_TBL_NAMENEw + "( "
				+ "_id integer primary key autoincrement, uuid text not null" + ",time text,type text,pic text ,cat text"
				+ ",videotitle text,idx text,pid text" + ",title text,u1 text,u2 text,u3 text,u4 text)";
		db.execSQL(history_sqlNew);

	}

	/**
	 * oldVersion and newVersion are ignored. An upgrade from 3 to 4 runs the same drops as one
	 * from 1 to 4.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS " + HOME_BIGITEMS_TBL_NAME;
		String sql1 = "DROP TABLE IF EXISTS " + HOME_HOTITEMS_TBL_NAME;
		String sql2 = "DROP TABLE IF EXISTS " + HOME_LISTITEMS_TBL_NAME;
		String sql3 = "DROP TABLE IF EXISTS " + HOME_SEARCHITEMS_TBL_NAME;
		String sql4 = "DROP TABLE IF EXISTS " + HOME_COLUMNCHANNEL_TBL_NAME;
		String sql5 = "DROP TABLE IF EXISTS " + NEWS_LOOPPIC_TBL_NAME;
		String sql6 = "DROP TABLE IF EXISTS " + NEWS_ITEMS_TBL_NAME;
		String sql7 = "DROP TABLE IF EXISTS " + LIVE_TBL_NAME;
		String sql8 = "DROP TABLE IF EXISTS " + RES_TBL_NAME_OLD;
		String sql9 = "DROP TABLE IF EXISTS " + COL_TBL_NAME;
		String sql10 = "DROP TABLE IF EXISTS " + CHANNEL_TBL_NAME;
		String sql11 = "DROP TABLE IF EXISTS " + CHANNEL_PAGES_TBL_NAME;
		String sql12 = "DROP TABLE IF EXISTS " + CHANNEL_STATIC_TBL_NAME;
		String sql13 = "DROP TABLE IF EXISTS " + COL_VIDEO_TBL_NAME;
		String sql14 = "DROP TABLE IF EXISTS " + ADD_COL_TBL_NAME;
		String sql15 = "DROP TABLE IF EXISTS " + HIS_TBL_NAME_OLD;
		String sql16 = "DROP TABLE IF EXISTS " + PATH_URL_TBL_NAME;
		String sql17 = "DROP TABLE IF EXISTS " + HIS_PATH_URL_TBL_NAME;
		String sql18 = "DROP TABLE IF EXISTS " + HIS_DRAMA_COUNT_TBL_NAME;
		String sql31 = "DROP TABLE IF EXISTS " + DIANBO_COLLECTION_TBL_NAME;
		String sql32 = "DROP TABLE IF EXISTS " + HIS_TBL_NAME;
		String sql33 = "DROP TABLE IF EXISTS " + LIVE_CHANNEL_TBL_NAME;
		// The three tables that onCreate recreates are dropped first. IF EXISTS makes every drop a
		// no-op when the table is absent, so a database that never had the channel tables does not
		// fail here.
		db.execSQL(sql31);
		db.execSQL(sql32);
		db.execSQL(sql33);
		db.execSQL(sql);
		db.execSQL(sql1);
		db.execSQL(sql2);
		db.execSQL(sql3);
		db.execSQL(sql4);
		db.execSQL(sql5);
		db.execSQL(sql6);
		db.execSQL(sql7);
		db.execSQL(sql8);
		db.execSQL(sql9);
		db.execSQL(sql10);
		db.execSQL(sql11);
		db.execSQL(sql12);
		db.execSQL(sql13);
		db.execSQL(sql14);
		db.execSQL(sql15);
		db.execSQL(sql16);
		db.execSQL(sql17);
		db.execSQL(sql18);
		db.execSQL(sql9);
		Logs.e("jsx=onUpgrade", "onUpgrade");
		// Rebuilds the dropped tables empty. Tables that were not dropped are skipped because of
		// "if not exists", so new columns added to their create statements never reach an upgraded
		// database.
		onCreate(db);
	}
}
