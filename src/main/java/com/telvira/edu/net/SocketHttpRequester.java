package com.telvira.edu.net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

public class SocketHttpRequester {

	private static final String BOUNDARY = "---------------------------7da2137580612";

	/** multipart/form-data POST over a plain socket; true when the server answers 200 */
	public static boolean post(String path, Map<String, String> params, FormFile[] files) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				StringBuilder part = new StringBuilder();
				part.append("--").append(BOUNDARY).append("\r\n");
				part.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
				part.append(entry.getValue() == null ? "" : entry.getValue()).append("\r\n");
				body.write(part.toString().getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (FormFile formFile : files) {
				StringBuilder head = new StringBuilder();
				head.append("--").append(BOUNDARY).append("\r\n");
				head.append("Content-Disposition: form-data; name=\"").append(formFile.getParameterName())
						.append("\"; filename=\"").append(formFile.getFilename()).append("\"\r\n");
				head.append("Content-Type: ").append(formFile.getContentType()).append("\r\n\r\n");
				body.write(head.toString().getBytes("UTF-8"));
				InputStream in = new FileInputStream(formFile.getFile());
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				in.close();
				body.write("\r\n".getBytes("UTF-8"));
			}
		}
		body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));

		URL url = new URL(path);
		int port = url.getPort() == -1 ? 80 : url.getPort();
		Socket socket = new Socket(url.getHost(), port);
		try {
			OutputStream out = socket.getOutputStream();
			StringBuilder request = new StringBuilder();
			request.append("POST ").append(url.getFile()).append(" HTTP/1.1\r\n");
			request.append("Host: ").append(url.getHost()).append(":").append(port).append("\r\n");
			request.append("Content-Type: multipart/form-data; boundary=").append(BOUNDARY).append("\r\n");
			request.append("Content-Length: ").append(body.size()).append("\r\n");
			request.append("Connection: close\r\n\r\n");
			out.write(request.toString().getBytes("UTF-8"));
			body.writeTo(out);
			out.flush();
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String statusLine = reader.readLine();
			return statusLine != null && statusLine.indexOf(" 200") != -1;
		} finally {
			socket.close();
		}
	}
}
