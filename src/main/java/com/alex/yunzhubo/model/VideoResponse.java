/*
 * Holds one response made of a message, a boolean status, an integer status code and a string
 * payload, with getters and setters that only pass values through.
 */
package com.alex.yunzhubo.model;

public class VideoResponse
{
	/**
	 * Message and Data are wrapped in single quotes and the other two fields are not, so a null
	 * string prints as 'null' inside its quotes.
	 */
	@Override public String toString() {
		return "VideoResponse{" +
				"Message='" + Message + '\'' +
				", Status=" + Status +
				", StatusCode=" + StatusCode +
				", Data='" + Data + '\'' +
				'}';
	}

	private String Message;
	private boolean Status;
	private int StatusCode;
	private String Data;

	public String getMessage()
	{
		return Message;
	}

	public void setMessage(String Message) { this.Message = Message; }

	public boolean isStatus()
	{
		return Status;
	}

	public void setStatus(boolean Status) { this.Status = Status; }

	public int getStatusCode()
	{
		return StatusCode;
	}

	public void setStatusCode(int StatusCode) { this.StatusCode = StatusCode; }

	public String getData()
	{
		return Data;
	}

	public void setData(String Data) { this.Data = Data; }
}
