/*
 * Holds one row of the exercise table, one public field per column, as filled by
 * ExerciseProvider.getExerciseList; toString joins every field with commas inside braces.
 */
package com.cyrovan.fitnesspoint.model;

public class StatusInfo {

	public long _id;
	public String name;
	public String musclegroup;
	public String primary_muscle;
	public String secondary_muscle;
	public String icon;
	public String image;
	public String video;
	public String description;
	public String skill_level;
	public String id;

	@Override
	public String toString() {
		return "{" 
			    + _id + "," + name + "," + musclegroup + "," 
			    + primary_muscle + "," + secondary_muscle + "," + icon + "," 
			    + image + "," + video + "," + description + "," + skill_level + "," + id + "}";
	}
}
