package com.brabelor.rateus;

import android.content.Intent;
import android.view.View;

class MainActivity$1 implements View.OnClickListener {
   final MainActivity this$0;

   MainActivity$1(MainActivity activity) {
     this$0 = activity;
   }
 
   @Override
   public void onClick(View view) {
     // Opens the rating screen. The three extra keys must match the ones RateDialog reads in
     // onCreate.
     Intent intent = new Intent(this.this$0, RateDialog.class);
     intent.putExtra("packagename", "com.solmevex.nannakuprematho");
     intent.putExtra("Appname", "Nannaku Prematho");
     intent.putExtra("FeedbackString", "Feedback & Rating");
     this.this$0.startActivity(intent);
   }
 }
