package com.valnevex.lib.baseworld.widget;

/**
 * One tag: its id, its title and its place in the order.
 */
public class TagCloudInfo {
	public int _id;
	public String title;
	public int sort;
}
