/*
 * Holds one reservation as final fields that are set only through the constructor, with getters
 * and no setters. MyReservationDao builds one of these for each table row.
 */
package cn.bririrel.beans.home;

/**
 * One saved reservation of a show.
 */
public class ReservationBean {
	private final String channel;
	private final String title;
	private final String showDate;
	private final String showTime;
	private final String p2pUrl;
	private final String showChannel;
	private final String url;
	private final String shareUrl;
	private final long startTime;

	/**
	 * All nine values are passed by position and eight of them are Strings, so a swapped argument
	 * still compiles. Keep this order in step with the call in MyReservationDao.
	 */
	public ReservationBean(String channel, String title, String showDate, String showTime, String p2pUrl,
			String showChannel, String url, String shareUrl, long startTime) {
		this.channel = channel;
		this.title = title;
		this.showDate = showDate;
		this.showTime = showTime;
		this.p2pUrl = p2pUrl;
		this.showChannel = showChannel;
		this.url = url;
		this.shareUrl = shareUrl;
		this.startTime = startTime;
	}

	public String getChannel() {
		return channel;
	}

	public String getTitle() {
		return title;
	}

	public String getShowDate() {
		return showDate;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getP2pUrl() {
		return p2pUrl;
	}

	public String getShowChannel() {
		return showChannel;
	}

	public String getUrl() {
		return url;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public long getStartTime() {
		return startTime;
	}
}
