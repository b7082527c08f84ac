/*
 * Lets the user trace a freehand outline over an image and saves the enclosed part to a file.
 * onTouchEvent builds path from touch points, and onDraw strokes it in red on top of the image.
 * saveCroppedImage fills the same path with a shader over the view's drawing cache and crops the
 * result to the path's bounds. reset clears the path for a new trace.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galvanix.ichat.util.BitmapUtil;

import java.io.File;

public class CropShapeView extends ImageView{


    /**
     * Outline in view coordinates; shared by drawing, saving and reset.
     */
    private Path   path         = new Path();
    private Paint  strokePaint  = new Paint();
    private Canvas canvas;
    
    Bitmap bitmap;
    BitmapShader shader;
    private Paint bitmapPaint;

    public CropShapeView(Context context) {
        super(context);
        initPaint();
    }
    
    public CropShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public void initPaint(){
    	strokePaint.setAntiAlias(true);
    	strokePaint.setColor(Color.RED);
    	strokePaint.setStyle(Paint.Style.STROKE);
    	strokePaint.setStrokeJoin(Paint.Join.ROUND);
    	strokePaint.setStrokeWidth(5f);
    	
        // saveCroppedImage reads getDrawingCache, which needs this enabled; the cache holds the
        // rendered view, including the red outline.
        setDrawingCacheEnabled(true);
    }
    
    /**
     * Returns false and writes nothing when the path has zero width or height. Otherwise the path
     * is filled with the cached pixels into a full-size transparent bitmap, so everything outside
     * the outline stays transparent, then the result is cut down to the path bounds and saved.
     * Example: bounds 50,80 to 250,380 produce a 200 by 300 image.
     */
    public boolean saveCroppedImage(String path) {
        RectF rect2 = new RectF();
        this.path.computeBounds(rect2, false);
        boolean saved = false;
        
        if(rect2.width() == 0 || rect2.height() == 0)
        	return saved;
        
        bitmap =  Bitmap.createBitmap(this.getDrawingCache().getWidth(), this.getDrawingCache().getHeight(),Bitmap.Config.ARGB_8888);
    	
        shader = new BitmapShader(this.getDrawingCache(),Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        canvas = new Canvas(bitmap);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        // Filling closes an open trace implicitly, joining the last point back to the first.
        canvas.drawPath(this.path,bitmapPaint);
		
		  Bitmap bm =
		  Bitmap.createBitmap(bitmap,(int)rect2.left,(int)rect2.top,(int)rect2.width(),(int)rect2.height(),
		  null, false); 
		  // The full-size bitmap is freed as soon as the crop is taken.
		  bitmap.recycle(); bitmap=null;
		 
		BitmapUtil.compressionAndSavePhoto(bm, new File(path));
		// Rebuilding the cache keeps it ready for a later save.
		this.destroyDrawingCache();
		this.buildDrawingCache(true);
		saved = true;
		
        return saved;
    }
    
    public void reset() {
        // here resets all points of background to null
        path.reset();
        bitmap = null;
        shader=null;
        canvas=null;
        bitmapPaint=null;
        
        // postInvalidate can be called from any thread.
        postInvalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	canvas.drawPath(path, strokePaint);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		
		boolean handled = false;
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {
		
        	case MotionEvent.ACTION_MOVE:
        		
                // Points outside the view are dropped, not clamped.
                if(y >= 0 && y <= this.getHeight() && x>= 0 && x <= this.getWidth())
                	 path.lineTo(x,y);    
                
            // MOVE falls through so each accepted point also triggers a redraw.
            case MotionEvent.ACTION_UP:
            	
                postInvalidate();
                break;
                
            case MotionEvent.ACTION_DOWN:

                if(y >= 0 && y <= this.getHeight() && x>= 0 && x <= this.getWidth()) {
                	path.moveTo(x,y);
                }
                // Returning true only for DOWN claims the gesture, so MOVE and UP keep arriving.
                handled= true;
               break;
		}
		return handled;

	}
}
