package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class DialProgressView extends BaseDrawView {
    public ArrayList<Integer> tickOffsets;
    public double angleStep = 2;
    public int filledInset = 50; // subtracted from the view size to place the inner end of every tick
    public int unfilledInset = 40; // subtracted from the view size to place the outer end of unlit ticks
    public int tickCount;
    public boolean forceFirstTick = true; // flag to determine if we will force the display to always light at least one tick
    public Paint paint;
    public int percent = 0;
   
    
    public DialProgressView(Context context, int typemode, int theme, int view_size, int FilledInset, int UnFilledInset, boolean ForceFirstTick){
        super(context);
        tickColor=typemode;
        progressColor=theme;
        viewSize=view_size;
        filledInset=FilledInset;
        unfilledInset=UnFilledInset;
        forceFirstTick=ForceFirstTick;
        // tickCount must be set before init(), which sizes tickOffsets from it; with angleStep 2
        // this gives 360 / 2 = 180 ticks.
        tickCount=(int)(360/angleStep);
        init();
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
    }

    // initialize the offsets of the ticks so we only need to randomize them once.
    public void init() {
    	tickOffsets = new ArrayList<Integer>();
    	for(int i=0; i<tickCount; i++){
    		// One offset per tick, drawn once so lit ticks keep the same jitter across redraws
    		// instead of flickering on every frame.
    		tickOffsets.add(randomInt(0,30));
    	}
    }
    
    @Override
    public int getCurrentPercent(){
    	return percent;
    }
    
    @Override
    public void setPercent(int percent){
    	this.percent = percent;
    }
    
    // random function to help jitter the ticks
    public final int randomInt(int Min, int Max) {
        // Both bounds are inclusive: randomInt(0,30) calls nextInt(31) and yields 0 to 30.
        return new Random().nextInt((Max - Min) + 1) + Min;
    }
    
    @Override
    public void drawContent(Canvas canvas) {
    	paint.setColor(tickColor);
    	
    	int width = getWidth();
    	int height = getHeight();
    	
    	int viewCenterX = (width) / 2;
    	int viewCenterY = (height) / 2;
    	
    	// number of ticks to make lit
    	int ticksLit = (int) Math.ceil((tickCount * percent)/100.0);
    	
    	// if we aren't displaying any, we have to check if we should force display a single tick
    	if(ticksLit == 0 && forceFirstTick){
    		ticksLit = 1;
    	}
    	
    	// our view may not be square, so we use the smaller side
    	float progressCircleRadius = width>height?height:width;
    	// Each tick endpoint lies at (inset - side/2) from the center, measured opposite to the
    	// angle. With a 300 px side, inner ends are 100 px out.
    	float lengthFilledTick = progressCircleRadius - filledInset;
    	float lengthUnfilledTick;
    	
    	// figure out which theta indexes to light up on logical circle around the center point
    	int thetaTickMultiple = 0;
    	// Lit ticks are always the first ones from theta 0, so progress grows from one fixed point
    	// around the dial.
    	for(double theta=0;theta<360;theta=theta+angleStep){
    		paint.setColor(tickColor);
    		// pick the proper tick style
        	if(ticksLit > 0){
        		// A lit tick's outer end uses its own offset of 0 to 30 instead of unfilledInset.
        		// With a 300 px side it reaches 150 to 120 px out, against 110 px for unlit ticks.
        		lengthUnfilledTick = progressCircleRadius - tickOffsets.get(thetaTickMultiple);
        		paint.setColor(progressColor);
        		ticksLit--;
        	} else {
        		lengthUnfilledTick = progressCircleRadius - unfilledInset;
        		paint.setColor(tickColor);
        	}
        	
    		canvas.drawLine(viewCenterX - (float)((progressCircleRadius/2 - lengthFilledTick) * Math.sin(Math.PI * theta / 180)),
        					viewCenterY - (float)((progressCircleRadius/2 - lengthFilledTick) * Math.cos(Math.PI * theta / 180)),
        					viewCenterX - (float)((progressCircleRadius/2 - lengthUnfilledTick) * Math.sin(Math.PI * theta / 180)),
        					viewCenterY - (float)((progressCircleRadius/2 - lengthUnfilledTick) * Math.cos(Math.PI * theta / 180)),
        					paint);
        	
        	// Indexes tickOffsets in step with theta, so the loop must run exactly tickCount
        	// times.
        	thetaTickMultiple ++;
    	}
    }
}
