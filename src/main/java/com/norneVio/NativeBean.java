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

  public void setBtnDesc(String paramString)
  {
    this.btnDesc = paramString;
  }

  public void setData(Object paramObject)
  {
    this.data = paramObject;
  }

  public void setDesc(String paramString)
  {
    this.desc = paramString;
  }

  public void setIcon(Bitmap paramBitmap)
  {
    this.icon = paramBitmap;
  }

  public void setImg(Bitmap paramBitmap)
  {
    this.img = paramBitmap;
  }

  public void setImgList(List<Bitmap> paramList)
  {
    this.imgList = paramList;
  }

  public void setLogo(Bitmap paramBitmap)
  {
    this.logo = paramBitmap;
  }

  public void setTittle(String paramString)
  {
    this.tittle = paramString;
  }

  public void setVideoView(View paramView)
  {
    this.videoView = paramView;
  }
}
