/*
 * Holds one tracker log entry: the weight, reps, notes and date of a set for an exercise within a
 * workout. Every field is public, but each String getter passes its value through quoteOrNull, so
 * it returns the text wrapped in single quotes, or null for blank input, while numeric getters
 * return raw values. getDate also rewrites the stored date into zero-padded form before quoting
 * it, so reading it changes the field.
 */
package com.cyrovan.fitnesspoint.model;

public class TrackerLog {
	public long log_id ;
	public String exercise_name ;
	public long workout_id ;
	public String workout_name ;
	public int set_nr ;
	public String weight ;
	public String reps ;
	public String notes ;
	public String date ;
	public String exercise_musclegroup ;
	public long exercise_id ;
	public String superset;
	
	/**
	 * Null, empty and whitespace-only strings give null; anything else comes back between single
	 * quotes, so "bench" becomes "'bench'".
	 */
	private String quoteOrNull(String data){
		return (data == null || data.equals("") || data.length() == 0|| data.trim().length() == 0 || data.trim().equals(""))?null:"'"+data+"'";
	}
	public long getLog_id() {
		return log_id;
	}
	public void setLog_id(long log_id) {
		this.log_id = log_id;
	}
	public String getExercise_name() {
		return quoteOrNull(exercise_name);
	}
	public void setExercise_name(String exercise_name) {
		this.exercise_name = exercise_name;
	}
	public long getWorkout_id() {
		return workout_id;
	}
	public void setWorkout_id(long workout_id) {
		this.workout_id = workout_id;
	}
	public String getWorkout_name() {
		return quoteOrNull(workout_name);
	}
	public void setWorkout_name(String workout_name) {
		this.workout_name = workout_name;
	}
	public int getSet_nr() {
		return set_nr;
	}
	public void setSet_nr(int set_nr) {
		this.set_nr = set_nr;
	}
	public String getWeight() {
		return quoteOrNull(weight);
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getReps() {
		return quoteOrNull(reps);
	}
	public void setReps(String reps) {
		this.reps = reps;
	}
	public String getNotes() {
		return quoteOrNull(notes);
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getDate() {
		// The normalised form is stored back into the field, so later reads and toString see
		// padded values, and a blank date is stored as null.
		date = checkDate(date);
		return quoteOrNull(date);
	}
	/**
	 * Pads the date parts to two digits, e.g.
	 * 2014-2-3 15:8:3 becomes
	 * 2014-02-03 15:08:03
	 */
	private static String checkDate(String strDate){
		String result = null;
		if(!(strDate == null || strDate.equals("") || strDate.length() == 0 || strDate.trim().length() == 0 || strDate.trim().equals(""))){
			// The input must have a space between date and time and three colon-separated time
			// parts, or the array indexing throws.
			String splitDate = strDate.split(" ")[0];
			String splitTime = strDate.split(" ")[1];
			String[] dates = splitDate.split("-");
			String[] times = splitTime.split(":");
			if(strDate != null ){
				// The year is kept as written; month, day and each time part are padded.
				result = String.valueOf(dates[0]) + "-" + checkDateString(dates[1])
						+ "-" + checkDateString(dates[2]) + " " 
						+ checkDateString(times[0]) + ":" + checkDateString(times[1]) + ":" +checkDateString(times[2]);
			}
		}
		return result;
	}
	private static String checkDateString(String strDate){
		// Parses the part as an int, so non-numeric text throws NumberFormatException; "7" gives
		// "07" and "12" stays "12".
		int date = Integer.valueOf(strDate);
		return date < 10?"0"+date:String.valueOf(date);
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getExercise_musclegroup() {
		return quoteOrNull(exercise_musclegroup);
	}
	public void setExercise_musclegroup(String exercise_musclegroup) {
		this.exercise_musclegroup = exercise_musclegroup;
	}
	public long getExercise_id() {
		return exercise_id;
	}
	public void setExercise_id(long exercise_id) {
		this.exercise_id = exercise_id;
	}
	public String getSuperset() {
		return quoteOrNull(superset);
	}
	public void setSuperset(String superset) {
		this.superset = superset;
	}

	@Override
	public String toString() {
		// Prints raw field values without quoting and leaves out workout_id.
		return "{" 
			    + log_id + "," + exercise_name + "," + workout_name + "," + set_nr + "," 
			    + weight+ "," + reps + "," + notes + "," + date + "," 
			    + exercise_musclegroup+ "," + exercise_id + "," + superset + "}";
	}
}
