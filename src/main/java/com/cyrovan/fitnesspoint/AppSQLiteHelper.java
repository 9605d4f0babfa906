/*
 * Builds the SQL that creates and seeds the app's database: three tables for exercises, workouts
 * and the workout log, plus INSERT statements generated from two JSON asset files. The create
 * script goes to the base class through mCreateSql and the seed statements through mTransationSql.
 * InitTransationSql reads the assets when it runs, so it relies on the context stored by the
 * constructor. A failure to read or parse either asset is printed, and the statements built so far
 * are still returned.
 */
package com.cyrovan.fitnesspoint;

import android.content.Context;

import com.cyrovan.fitnesspoint.model.StatusInfo;
import com.cyrovan.fitnesspoint.model.WorkOut;
import com.valnevex.lib.baseworld.db.BaseSQLiteHelper;
import com.valnevex.lib.baseworld.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppSQLiteHelper extends BaseSQLiteHelper {

	// 日志表
	public static final String TABLE_LOG = "log";
	// 锻炼表
	public static final String TABLE_EXERCISE = "exercise";

	public static final String TABLE_WORKOUT = "workout";

	/**
	 * Asset holding the exercise array; each element becomes one row of TABLE_EXERCISE.
	 */
	public static final String DATA_FILE_NAME = "exercies4-test2.json";

	/**
	 * Asset holding the workout array, one element per TABLE_WORKOUT row.
	 */
	public static final String WORKOUT_DATA_FILE_NAME = "workout4.json";

	/**
	 * Kept so getList can open the asset files after construction.
	 */
	private Context mContext;

	public AppSQLiteHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.mContext = context;
	}

	@Override
	public void InitUpgradeSql() {
		// Adds no upgrade statements beyond the base class's own.
		super.InitUpgradeSql();
	}

	@Override
	public void InitCreateSql() {
		// All three CREATE statements go into one string, each ended by a semicolon; the "if not
		// exists" guard leaves tables that already exist untouched when the script runs again.
		StringBuilder createSql = new StringBuilder();
		/* 训练表建表语句 */
		createSql
				.append("create table if not exists ")
				.append(TABLE_EXERCISE)
				.append("(")
				.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append("name             TEXT,")
				.append("musclegroup      TEXT,")
				.append("primary_muscle   TEXT,")
				.append("secondary_muscle TEXT,")
				.append("icon             TEXT,")
				.append("image            TEXT,")
				.append("video            TEXT,")
				.append("description      TEXT,")
				.append("skill_level      TEXT,")
				.append("id               TEXT ")
				.append(");");

		// workout_id is taken from the JSON rather than generated, so duplicate ids in the workout
		// asset would make an insert fail on this primary key.
		createSql.append("create table if not exists ").append(TABLE_WORKOUT)
				.append("(")
				.append("workout_id            INTEGER PRIMARY KEY,")
				.append("workout_name          TEXT,")
				.append("workout_exercise_name TEXT,")
				.append("order_nr              INTEGER,")
				.append("is_separator          TEXT,")
				.append("exercise_musclegroup  TEXT,")
				.append("target_set_nr         TEXT,")
				.append("target_reps_nr        TEXT,")
				.append("exercise_index        INTEGER,")
				.append("exercise_id           TEXT,")
				.append("exercise_icon         TEXT,")
				.append("workout_description   TEXT,")
				.append("last_weight           TEXT,")
				.append("last_reps             TEXT,")
				.append("last_note             TEXT,")
				.append("superset              TEXT ")
				.append(");");

		/* 日志表建表语句 */
		createSql
				.append("create table if not exists ")
				.append(TABLE_LOG)
				.append("(")
				.append("_id\t\t\t\tINTEGER PRIMARY KEY,")
				.append("exercise_name\t\tTEXT,")
				.append("workout_id\t\t\tINTEGER,")
				.append("workout_name\t\t\tTEXT,")
				.append("set_nr\t\t\t\tINTEGER,")
				.append("weight\t\t\t\tTEXT,")
				.append("reps\t\t\t\t\tTEXT,")
				.append("notes\t\t\t\tTEXT,")
				.append("date\t\t\t\t\tTEXT,")
				.append("exercise_musclegroup\tTEXT,")
				.append("exercise_id\t\t\tINTEGER,")
				.append("superset\t\t\t\tTEXT ")
				.append(");");
		// The whole multi-statement script is handed over in one field.
		mCreateSql = createSql.toString();
	}

	@Override
	public void InitTransationSql() {
		// The seed statements are rebuilt from the assets each time this runs.
		mTransationSql = getList();

	}

	/**
	 * @Fun 用于初始化数据库的值
	 * @return List<String>
	 */
	private List<String> getList() {
		// Exercise inserts come first, then workout inserts; after an exception the list holds
		// only what was added before it.
		List<String> strList = new ArrayList<String>();
		String jsonStr;
		JSONArray jsonArray;
		try {
			jsonStr = FileUtils.readTextInputStream(mContext.getResources()
					.getAssets().open(DATA_FILE_NAME));
			// A null read skips the exercise inserts, but the workout asset is still tried.
			if (null != jsonStr) {
				jsonArray = new JSONArray(jsonStr);
				/* 训练表 insert */
				for (int i = 0; i < jsonArray.length(); i++) {
					StatusInfo status_info = new StatusInfo();
					// Ids follow array order: element 0 gets _id 1 and element 9 gets _id 10. The
					// JSON "id" field is kept separately as text in column id.
					status_info._id = i + 1;
					// optString returns an empty string for a missing key, so absent fields are
					// stored as '' rather than NULL.
					status_info.name = jsonArray.getJSONObject(i).optString(
							"name");
					status_info.musclegroup = jsonArray.getJSONObject(i)
							.optString("musclegroup");
					status_info.primary_muscle = jsonArray.getJSONObject(i)
							.optString("primary_muscle");
					status_info.secondary_muscle = jsonArray.getJSONObject(i)
							.optString("secondary_muscle");
					status_info.icon = jsonArray.getJSONObject(i).optString(
							"icon");
					status_info.image = jsonArray.getJSONObject(i).optString(
							"image");
					status_info.video = jsonArray.getJSONObject(i).optString(
							"video");
					status_info.description = jsonArray.getJSONObject(i)
							.optString("description");
					status_info.skill_level = jsonArray.getJSONObject(i)
							.optString("skill_level");
					status_info.id = jsonArray.getJSONObject(i).optString("id");
					// Every value sits inside single quotes. In the description each single quote
					// is doubled, which is SQL's escape inside a quoted literal, so don't becomes
					// don''t.
					String insertSql = "INSERT INTO " + TABLE_EXERCISE
							+ "(_id,name,musclegroup,primary_muscle,secondary_muscle,icon,image,video,description,skill_level,id)"
							+ " VALUES(" + status_info._id + ",'"
							+ status_info.name + "','"
							+ status_info.musclegroup + "','"
							+ status_info.primary_muscle + "','"
							+ status_info.secondary_muscle + "','"
							+ status_info.icon + "','" + status_info.image
							+ "','" + status_info.video + "','"
							+ status_info.description.replace("'", "''") + "','"
							+ status_info.skill_level + "','"
							+ status_info.id + "');";

					strList.add(insertSql);
				}
			}
			/* 锻炼表 insert */
			jsonStr = FileUtils.readTextInputStream(mContext.getResources()
					.getAssets().open(WORKOUT_DATA_FILE_NAME));
			if (null != jsonStr) {
				jsonArray = new JSONArray(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					WorkOut w = new WorkOut();
					// optLong and optInt return 0 for a missing or non-numeric value, so such an
					// element gets workout_id, order_nr or exercise_index 0.
					w.workout_id = jsonArray.getJSONObject(i).optLong(
							"workout_id");
					w.workout_name = jsonArray.getJSONObject(i).optString(
							"workout_name");
					w.workout_exercise_name = jsonArray.getJSONObject(i)
							.optString("workout_exercise_name");
					w.order_nr = jsonArray.getJSONObject(i).optInt("order_nr");
					w.is_separator = jsonArray.getJSONObject(i).optString(
							"is_separator");
					w.exercise_musclegroup = jsonArray.getJSONObject(i)
							.optString("exercise_musclegroup");
					w.target_set_nr = jsonArray.getJSONObject(i).optString(
							"target_set_nr");
					w.target_reps_nr = jsonArray.getJSONObject(i).optString(
							"target_reps_nr");
					w.exercise_index = jsonArray.getJSONObject(i).optLong(
							"exercise_index");
					w.exercise_id = jsonArray.getJSONObject(i).optString(
							"exercise_id");
					w.exercise_icon = jsonArray.getJSONObject(i).optString(
							"exercise_icon");
					w.workout_description = jsonArray.getJSONObject(i)
							.optString("workout_description");
					w.last_weight = jsonArray.getJSONObject(i).optString(
							"last_weight");
					w.last_reps = jsonArray.getJSONObject(i)
							.optString("last_reps");
					w.last_note = jsonArray.getJSONObject(i)
							.optString("last_note");
					w.superset = jsonArray.getJSONObject(i).optString("superset");
					// The getters already quote the text values, so they are joined by bare commas.
					String insertSql = "INSERT INTO " + TABLE_WORKOUT
							+ "(workout_id,workout_name,workout_exercise_name,order_nr,is_separator,exercise_musclegroup,target_set_nr,target_reps_nr,exercise_index,exercise_id,exercise_icon,workout_description,last_weight,last_reps,last_note,superset)"
							+ " VALUES(" + w.getWorkout_id() + ","
							+ w.getWorkout_name() + ","
							+ w.getWorkout_exercise_name() + ","
							+ w.getOrder_nr() + "," + w.getIs_separator() + ","
							+ w.getExercise_musclegroup() + ","
							+ w.getTarget_set_nr() + "," + w.getTarget_reps_nr()
							+ "," + w.getExercise_index() + ","
							+ w.getExercise_id() + "," + w.getExercise_icon()
							+ "," + w.getWorkout_description() + ","
							+ w.getLast_weight() + "," + w.getLast_reps() + ","
							+ w.getLast_note() + "," + w.getSuperset() + ");";
					strList.add(insertSql);
				}
			}

		} catch (IOException e) {
			// Read and parse errors are only printed. If the workout asset is bad, the exercise
			// rows are still returned and seeded, with no workout rows.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return strList;
	}

}
