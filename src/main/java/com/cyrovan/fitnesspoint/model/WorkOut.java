/*
 * Holds one exercise entry of a workout plan: its place in the order, separator flag, target sets
 * and reps, and the last logged weight, reps and note. As in TrackerLog, every String getter
 * passes its field through quoteOrNull, returning the value wrapped in single quotes or null when
 * blank, while workout_id, order_nr and exercise_index come back raw. Reading the public fields
 * directly skips this quoting.
 */
package com.cyrovan.fitnesspoint.model;

public class WorkOut {

	public long workout_id;
	public String workout_name;
	public String workout_exercise_name;
	public int order_nr;
	public String is_separator;
	public String exercise_musclegroup;
	public String target_set_nr;
	public String target_reps_nr;
	public long exercise_index;
	/**
	 * Unlike TrackerLog, exercise_id here is a String, so its getter returns it quoted, for
	 * example "42" as "'42'".
	 */
	public String exercise_id;
	public String exercise_icon;
	public String workout_description;
	public String last_weight;
	public String last_reps;
	public String last_note;
	public String superset;
	
	/**
	 * Null, empty or whitespace-only input gives null; for example "  " yields null and "Squat"
	 * yields "'Squat'".
	 */
	private String quoteOrNull(String data){
		return (data == null || data.equals("") || data.length() == 0|| data.trim().length() == 0 || data.trim().equals(""))?null:"'"+data+"'";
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

	public String getWorkout_exercise_name() {
		return quoteOrNull(workout_exercise_name);
	}

	public void setWorkout_exercise_name(String workout_exercise_name) {
		this.workout_exercise_name = workout_exercise_name;
	}

	public int getOrder_nr() {
		return order_nr;
	}

	public void setOrder_nr(int order_nr) {
		this.order_nr = order_nr;
	}

	public String getIs_separator() {
		// The separator flag is stored as text, so callers receive it quoted, or null when unset.
		return quoteOrNull(is_separator);
	}

	public void setIs_separator(String is_separator) {
		this.is_separator = is_separator;
	}

	public String getExercise_musclegroup() {
		return quoteOrNull(exercise_musclegroup);
	}

	public void setExercise_musclegroup(String exercise_musclegroup) {
		this.exercise_musclegroup = exercise_musclegroup;
	}

	public String getTarget_set_nr() {
		// Target counts are kept as strings and come back quoted, for example "3" as "'3'".
		return quoteOrNull(target_set_nr);
	}

	public void setTarget_set_nr(String target_set_nr) {
		this.target_set_nr = target_set_nr;
	}

	public String getTarget_reps_nr() {
		return quoteOrNull(target_reps_nr);
	}

	public void setTarget_reps_nr(String target_reps_nr) {
		this.target_reps_nr = target_reps_nr;
	}

	public long getExercise_index() {
		return exercise_index;
	}

	public void setExercise_index(long exercise_index) {
		this.exercise_index = exercise_index;
	}

	public void setExercise_icon(String exercise_icon) {
		this.exercise_icon = exercise_icon;
	}

	public String getExercise_icon() {
		return quoteOrNull(exercise_icon);
	}
	public String getExercise_id() {
		return quoteOrNull(exercise_id);
	}

	public void setExercise_id(String exercise_id) {
		this.exercise_id = exercise_id;
	}

	public String getWorkout_description() {
		return quoteOrNull(workout_description);
	}

	public void setWorkout_description(String workout_description) {
		this.workout_description = workout_description;
	}

	public String getLast_weight() {
		return quoteOrNull(last_weight);
	}

	public void setLast_weight(String last_weight) {
		this.last_weight = last_weight;
	}

	public String getLast_reps() {
		return quoteOrNull(last_reps);
	}

	public void setLast_reps(String last_reps) {
		this.last_reps = last_reps;
	}

	public String getLast_note() {
		return quoteOrNull(last_note);
	}

	public void setLast_note(String last_note) {
		this.last_note = last_note;
	}

	public String getSuperset() {
		return quoteOrNull(superset);
	}

	public void setSuperset(String superset) {
		this.superset = superset;
	}

	@Override
	public String toString() {
		// Uses the raw fields, so no value is quoted and unset fields print as "null".
		return "{" 
			    + workout_id + "," + workout_name + "," + workout_exercise_name + "," 
			    + order_nr + "," + is_separator + "," + exercise_musclegroup + "," 
			    + target_set_nr + "," + target_reps_nr + "," + exercise_index + "," 
			    + exercise_id + "," + exercise_icon + "," + 
			    		workout_description + "," + last_weight + "," + last_reps 
			    		+ "," + last_note + "," + superset + "}";
	}

}
