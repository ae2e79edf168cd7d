/*
 * Plain holder for one native ad's display content: bitmaps (icon, main image, logo and an image
 * list), text (title, description and button label), an optional video View and an untyped data
 * object. Getters and setters only read and assign the field references, with no checks. Every
 * field stays null until it is set.
 */
package com.norneVio;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class NativeBean
{
  public Bitmap icon;
  public Bitmap img;
  public Bitmap logo;
  public List<Bitmap> imgList;
  public String tittle;
  public String desc;
  public String btnDesc;
  /**
   * Typed as Object, so callers must cast it to whatever the producing adapter stored.
   */
  public Object data;
  public View videoView;

  public String getBtnDesc()
  {
    return this.btnDesc;
  }

  public Object getData()
  {
    return this.data;
  }

  public String getDesc()
  {
    return this.desc;
  }

  public Bitmap getIcon()
  {
    return this.icon;
  }

  public Bitmap getImg()
  {
    return this.img;
  }

  public List<Bitmap> getImgList()
  {
    return this.imgList;
  }

  public Bitmap getLogo()
  {
    return this.logo;
  }

  public String getTittle()
  {
    return this.tittle;
  }

  public View getVideoView()
  {
    return this.videoView;
  }

  public void setBtnDesc(String btnDesc)
  {
    this.btnDesc = btnDesc;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  public void setIcon(Bitmap icon)
  {
    this.icon = icon;
  }

  public void setImg(Bitmap img)
  {
    this.img = img;
  }

  public void setImgList(List<Bitmap> imgList)
  {
    this.imgList = imgList;
  }

  public void setLogo(Bitmap logo)
  {
    this.logo = logo;
  }

  public void setTittle(String tittle)
  {
    this.tittle = tittle;
  }

  public void setVideoView(View videoView)
  {
    this.videoView = videoView;
  }
}
