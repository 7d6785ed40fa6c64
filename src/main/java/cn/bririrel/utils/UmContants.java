/*
 * Holds string key constants for the Xiaomi build; each is a base name followed by the same suffix
 * that INDEX holds.
 */
package cn.bririrel.utils;

public class UmContants {
	//小米
	public static final String adScroce = "adScroce1.7rdxiaomi";
	public static final String epgClickZhiboDownCount = "epgClickZhiboDownCount1.7rdxiaomi";
	public static final String epgResumeCP = "epgResumeCP1.7rdxiaomi";
	public static final String epgSearchScore = "epgSearchScore1.7rdxiaomi";
	public static final String isShowAppRec = "isShowAppRec1.7rdxiaomi";
	public static final String isShowBackLive = "isShowBackLive1.7rdxiaomi";
	public static final String isShowGAT = "isShowGAT1.7rdxiaomi";
	public static final String isShowLivePic = "isShowLivePic1.7rdxiaomi";
	public static final String isShowRemoveAd = "isShowRemoveAd1.7rdxiaomi";
	public static final String isShowUninstallAd = "isShowUninstallAd1.7rdxiaomi";
	public static final String showAppRecCat = "showAppRecCat1.7rdxiaomi";
	public static final String syDFAdPosition = "syDFAdPosition1.7rdxiaomi";
	public static final String syDownloadImedit = "syDownloadImedit1.7rdxiaomi";
	public static final String syHdAd = "syHdAd1.7rdxiaomi";
	public static final String syTopMini = "syTopMini1.7rdxiaomi";
	public static final String syWSAdPosition = "syWSAdPosition1.7rdxiaomi";
	public static final String syYSAdPosition = "syYSAdPosition1.7rdxiaomi";
	public static final String tvmaoEpgClick = "tvmaoEpgClick1.7rdxiaomi";
	public static final String tvmaoepgHd = "tvmaoepgHd1.7rdxiaomi";
	public static final String tvmaoepgSocre = "tvmaoepgSocre1.7rdxiaomi";
	/**
	 * The shared suffix on its own, kept equal to the ending of every other key in this class.
	 */
	public static final String INDEX = "1.7rdxiaomi";
	
	
}
