package android.unity3d.com.toastmessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity 
{
	String _Msg = "";

	// 透過 Handler 通知主執行緒顯示 Toast 訊息
    Handler _Handler = new Handler()
    {
        // Runs on the main thread, the thread this field-initialized Handler was created on.
        @Override
        public void handleMessage(Message msg)
        {
        	Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
        }
    };
    
    // 這裡還有非常多事件..請參考 UnityPlayerActivity 內容 - 這裡只是一個範例
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
     
    public void ToastMessage(final String msg) 
    {
    	// U3D 傳遞訊息過來了
    	// 顯示 Toast 訊息
    	// 需要用到類別 Toast - 那麼第一個需要的就是一個 context
    	// 接下來因為不小心使用到非主執行緒的狀況下就會出現無法顯示 Toast 訊息 - 所以需要用到上方建立的 Handler 來通知主執行緒去執行
    	_Msg = msg;
    	// The message carries its own text, so a second call before the first is handled loses nothing.
    	_Handler.sendMessage(_Handler.obtainMessage(0, msg));
     }   
}
