package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.privacy.Privacy;

import java.util.ArrayList;
import java.util.List;

public class WorkoutActivityStory
        extends HalResource
        implements ActivityStoryEntry
{
    /**
     * Delegates to the Parcel constructor below, so both must agree on layout.
     */
    public static Parcelable.Creator<WorkoutActivityStory> CREATOR = new Parcelable.Creator<WorkoutActivityStory>()
    {
        @Override
        public WorkoutActivityStory createFromParcel(Parcel in)
        {
            return new WorkoutActivityStory( in );
        }

        @Override
        public WorkoutActivityStory[] newArray(int size)
        {
            return new WorkoutActivityStory[size];
        }
    };

    /**
     * The distance of the workout
     */
    @SerializedName( "distance" )
    public Double distance;

    /**
     * The average pace of the workout
     */
    @SerializedName( "avg_pace" )
    public Double avgPace;

    /**
     * The average speed of the workout
     */
    @SerializedName( "avg_speed" )
    public Double avgSpeed;

    /**
     * The number of steps taken in the workout
     */
    @SerializedName( "steps" )
    public Integer steps;

    /**
     * The energy burned in the workout
     */
    @SerializedName( "energy_burned" )
    public Integer energyBurned;

    /**
     * The duration of the workout
     */
    @SerializedName( "duration" )
    public Long duration;

    /**
     * The title of this workout
     */
    @SerializedName( "title" )
    public String title;

    /**
     * The notes of this workout
     */
    @SerializedName( "notes" )
    public String notes;

    /**
     * The privacy setting
     */
    @SerializedName( "privacy" )
    public Privacy privacy;

    /**
     * A list of highlights in the workout
     */
    @SerializedName( "highlights" )
    public List<Highlight> highlights;

    @Override
    public ActivityStoryObject.Type getType()
    {
        return ActivityStoryObject.Type.WORKOUT;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // Superclass fields are written first and read first by super(in). Both sides must stay in
        // step.
        super.writeToParcel( dest, flags );
        // Write order is distance, avgPace, title, notes, privacy, steps, avgSpeed, energyBurned,
        // duration, highlights, which is not declaration order. Reads in
        // WorkoutActivityStory(Parcel) must follow exactly this order. writeValue records nulls,
        // so null boxed fields come back as null.
        dest.writeValue( this.distance );
        dest.writeValue( this.avgPace );
        dest.writeString( this.title );
        dest.writeString( this.notes );
        dest.writeParcelable( this.privacy, flags );
        dest.writeValue( this.steps );
        dest.writeValue( this.avgSpeed );
        dest.writeValue( this.energyBurned );
        dest.writeValue( this.duration );
        dest.writeList( this.highlights );
    }

    /**
     * Leaves every field null.
     */
    public WorkoutActivityStory()
    {
    }

    public WorkoutActivityStory( Parcel in )
    {
        super( in );
        this.distance = (Double) in.readValue( Double.class.getClassLoader() );
        this.avgPace = (Double) in.readValue( Double.class.getClassLoader() );
        this.title = in.readString();
        this.notes = in.readString();
        this.privacy = in.readParcelable( Privacy.class.getClassLoader() );
        this.steps = (Integer) in.readValue( Integer.class.getClassLoader() );
        this.avgSpeed = (Double) in.readValue( Double.class.getClassLoader() );
        this.energyBurned = (Integer) in.readValue( Integer.class.getClassLoader() );
        this.duration = (Long) in.readValue( Long.class.getClassLoader() );
        // Starts from a fresh list because readList appends to the list it is given.
        this.highlights = new ArrayList<Highlight>();
        in.readList( this.highlights, ThumbnailPercentile.class.getClassLoader() );
        // writeList(null) writes a count of -1, and readList then adds nothing. A null list and an
        // empty list therefore both come back as null.
        if (highlights.isEmpty()) {
            this.highlights = null;
        }
    }

}
