/*
 * Installs the app's prebuilt SQLite file on the first run by copying the bundled raw resource to
 * the path that `Context.getDatabasePath` gives for `DBDetails.DATABASE_NAME`. `SupportDB`'s
 * helper later opens that same file by name. Both branches also pause for three seconds, so the
 * caller is held for the splash delay whether or not a copy happens.
 */
package com.alvabex.catchcolleges.DataBase;

import android.content.Context;

import com.alvabex.catchcolleges.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomDB {

	String TAG = "Database Creation";
	public static void createDataBase(Context context)
	{

		// `getDatabasePath` returns the file inside the app's databases directory, and its parent
		// is that directory. `mkdirs` creates it on a first launch, because `FileOutputStream`
		// fails when the parent is missing.
		File dir = context.getDatabasePath(DBDetails.DATABASE_NAME).getParentFile();
		dir.mkdirs();

		File f = new File(dir ,DBDetails.DATABASE_NAME);
		// An existing file is kept as it is, so a changed bundled resource never replaces a
		// database that is already installed.
		if(!f.exists())
		{
			try{
				// The caller is blocked for about 3000 ms in either branch. `SplashActivity` runs
				// this from a background task.
				Thread.sleep(3000);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}

			try
			{
				copyDataBase(context, f);

			}
			catch (IOException e)
			{
				e.printStackTrace();
				// A partial copy would be kept as the database: remove it, so the next launch copies again.
				f.delete();
			}
		}
		else
		{
			try
			{
				Thread.sleep(3000);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}

	// Copies the bundled raw database into the app's database directory
	private static void copyDataBase(Context context, File f) throws IOException 
	{
		f.createNewFile();
		OutputStream dataOutputStream = new FileOutputStream(f);

		byte[] buffer = new byte[1024];
		InputStream dataInputStream =	context.getResources().openRawResource(R.raw.college);

		int length;
		// `read` returns -1 at the end of the stream, which ends the loop. For example, a
		// 2500-byte resource is written as 1024, 1024 and 452 bytes.
		while ((length = dataInputStream.read(buffer)) > 0) 
		{
			dataOutputStream.write(buffer, 0, length);
		}
		dataInputStream.close();
		dataOutputStream.flush();
		dataOutputStream.close();
	}

}
