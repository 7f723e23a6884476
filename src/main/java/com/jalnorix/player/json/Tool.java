/*
 * Holds one tool's data and lets it travel between screens as a Parcelable, written and read field
 * by field in one fixed order.
 */
package com.jalnorix.player.json;

import android.os.Parcel;
import android.os.Parcelable;

/** A plugin (tool) of a game; passed between screens as the extra "chajian". */
public class Tool implements Parcelable {
	public int id;
	public String name;
	public String gamename;
	public String pkgname;
	public String version;
	public String icon;
	public String url;
	public String detail_url;
	public String descript;
	public String tag;
	public String author;
	public String time;
	public String vlow;
	public String vhigh;
	public boolean isdownload;

	/**
	 * Lets code build a Tool without a Parcel, e.g. Gson in ToolInfoTask.
	 */
	public Tool() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
	 * place in both.
	 */
	Tool(Parcel in) {
		id = in.readInt();
		name = in.readString();
		gamename = in.readString();
		pkgname = in.readString();
		version = in.readString();
		icon = in.readString();
		url = in.readString();
		detail_url = in.readString();
		descript = in.readString();
		tag = in.readString();
		author = in.readString();
		time = in.readString();
		vlow = in.readString();
		vhigh = in.readString();
		isdownload = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(gamename);
		out.writeString(pkgname);
		out.writeString(version);
		out.writeString(icon);
		out.writeString(url);
		out.writeString(detail_url);
		out.writeString(descript);
		out.writeString(tag);
		out.writeString(author);
		out.writeString(time);
		out.writeString(vlow);
		out.writeString(vhigh);
		// The boolean goes out as 1 or 0 and comes back as true for any non-zero int.
		out.writeInt(isdownload ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android unmarshals a Tool through this static field, so it must keep the name CREATOR.
	 */
	public static final Parcelable.Creator<Tool> CREATOR = new Parcelable.Creator<Tool>() {
		@Override
		public Tool createFromParcel(Parcel in) {
			return new Tool(in);
		}

		@Override
		public Tool[] newArray(int size) {
			return new Tool[size];
		}
	};
}
